/* Stand-in: the invented textrange.TextRangePacking (a TextRange packed in a Long), handed on to ui-util. */
package textrange

import androidx.compose.ui.util.packInts

object TextRangePacking {
    fun pack(start: Int, end: Int): Long = packInts(start, end)
}
