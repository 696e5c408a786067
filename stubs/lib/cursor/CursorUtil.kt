/* Stand-in: the invented cursor.CursorUtil.pack (two ints in one Long, the first in the high half), handed on to ui-util. */
package cursor

import androidx.compose.ui.util.packInts

object CursorUtil {
    fun pack(high: Int, low: Int): Long = packInts(high, low)
}
