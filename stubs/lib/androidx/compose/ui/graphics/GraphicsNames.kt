/* Stand-in: Compose graphics' minified Paint (h_2) and ColorFilter (x_2) types and Color.copy(alpha) (w_2.b, on packed colours). */
package androidx.compose.ui.graphics

typealias h_2 = Paint

typealias x_2 = ColorFilter

object w_2 {
    /** Color(color).copy(alpha = alpha), packed */
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
