/* Stand-in: Compose UI's minified semantics names (p SemanticsNode, j_2 SemanticsConfiguration with e its entries), handed on to them. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.I_2
import androidx.compose.ui.node.LayoutNode

typealias p = SemanticsNode

/** SemanticsNode(outerSemanticsNode, mergingEnabled, layoutNode, unmergedConfig) */
fun p(outerSemanticsNode: Modifier.Node, mergingEnabled: Boolean, layoutNode: I_2, unmergedConfig: SemanticsConfiguration): SemanticsNode =
    SemanticsNode(outerSemanticsNode, mergingEnabled, layoutNode.layoutNode as LayoutNode, unmergedConfig)

/** A SemanticsConfiguration; e = its entries by key. */
class j_2(val configuration: SemanticsConfiguration) {
    val e: Map<SemanticsPropertyKey<*>, Any?> get() = configuration.associate { it.key to it.value }
}
