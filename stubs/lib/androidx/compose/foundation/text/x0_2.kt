/* Stand-in: foundation text's minified x0_2.e (Float.ceilToIntPx), handed on to it. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

object x0_2 {
    fun e(value: Float): Int = value.ceilToIntPx()
}
