/* Stand-in: the minified RoundedCornerShape(percent) factory (e_2.a), handed on to it. */
package o

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
