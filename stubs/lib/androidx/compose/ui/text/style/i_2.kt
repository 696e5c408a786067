/* Stand-in: the minified TextAlign constructor (i_2(value), 3 = Center), handed on to TextAlign's own. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.text.style

fun i_2(value: Int): TextAlign = TextAlign(value)
