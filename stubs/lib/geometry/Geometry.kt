/* Stand-in: the invented geometry names (OffsetBits, Position, Dimensions, Size on packed Offsets and Sizes), handed on to Compose geometry and ui-util. */
package geometry

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** x and y of a packed Offset */
object OffsetBits {
    fun x(packed: Long): Float = unpackFloat1(packed)

    fun y(packed: Long): Float = unpackFloat2(packed)
}

/** x and y of a packed Offset */
object Position {
    fun x(packed: Long): Float = unpackFloat1(packed)

    fun y(packed: Long): Float = unpackFloat2(packed)
}

/** width and height of a packed Size */
object Dimensions {
    fun width(packed: Long): Float = unpackFloat1(packed)

    fun height(packed: Long): Float = unpackFloat2(packed)
}

/** width and height of a Size, packed or not */
object Size {
    fun width(packed: Long): Float = unpackFloat1(packed)

    fun height(packed: Long): Float = unpackFloat2(packed)

    fun width(size: androidx.compose.ui.geometry.Size): Float = size.width

    fun height(size: androidx.compose.ui.geometry.Size): Float = size.height
}
