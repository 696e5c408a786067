/* Stand-in: foundation-layout's minified d0_2 (the fill elements and the size modifiers), handed on to them. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d0_2 {
    /** the fillMaxWidth element */
    val a: Modifier = Modifier.fillMaxWidth()

    /** the fillMaxSize element */
    val b: Modifier = Modifier.fillMaxSize()

    /** height */
    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** width */
    fun j(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** size(width, height) */
    fun h(modifier: Modifier, width: Int, height: Int): Modifier = modifier.size(width.dp, height.dp)

    /** size */
    fun g(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
