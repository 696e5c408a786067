/* Stand-in: Compose text's minified TextRange functions on packed ranges (N_2: e min, d max, c length), handed on to TextRange. */
package androidx.compose.ui.text

import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2

object N_2 {
    private fun range(packed: Long) = TextRange(unpackInt1(packed), unpackInt2(packed))

    fun e(packed: Long): Int = range(packed).min

    fun d(packed: Long): Int = range(packed).max

    fun c(packed: Long): Int = range(packed).length
}
