/* Stand-in: the invented constraints names (ConstraintValues reading packed Constraints, ConstraintsBuilder making them), handed on to Compose's Constraints. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package constraints

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.createConstraints

object ConstraintValues {
    fun hasBoundedWidth(packed: Long): Boolean = Constraints(packed).hasBoundedWidth

    fun maxWidth(packed: Long): Int = Constraints(packed).maxWidth

    fun minWidth(packed: Long): Int = Constraints(packed).minWidth

    fun maxHeight(packed: Long): Int = Constraints(packed).maxHeight
}

object ConstraintsBuilder {
    /** The largest height that Constraints can hold beside the given width. */
    fun heightLimitFor(width: Int): Int =
        Constraints.fitPrioritizingWidth(width, width, 0, Constraints.Infinity).maxHeight

    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        createConstraints(minWidth, maxWidth, minHeight, maxHeight).value
}
