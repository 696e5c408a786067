/* Stand-in: Compose graphics' minified Color.copy(alpha) (w_2.b, on packed colours). */
package androidx.compose.ui.graphics

object w_2 {
    /** Color(color).copy(alpha = alpha), packed */
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
