/* Stand-in: the invented format.Formatter.matches (equality of two packed TextOverflow values), handed on to TextOverflow. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package format

import androidx.compose.ui.text.style.TextOverflow

object Formatter {
    fun matches(overflow: Int, other: Int): Boolean = TextOverflow(overflow) == TextOverflow(other)
}
