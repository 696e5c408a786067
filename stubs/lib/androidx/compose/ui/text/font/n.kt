/* Stand-in: the minified FontWeight holder (n.j, a bold weight). */
package androidx.compose.ui.text.font

object n {
    val j: FontWeight = FontWeight.Bold
}
