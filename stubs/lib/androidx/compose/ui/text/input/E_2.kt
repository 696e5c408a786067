/* Stand-in: Compose text's minified TextFieldValue (E_2: a its annotated string with e the text, b its selection packed). */
package androidx.compose.ui.text.input

import androidx.compose.ui.util.packInts

class E_2(val value: TextFieldValue) {
    val a: Annotated get() = Annotated(value.annotatedString.text)
    val b: Long get() = packInts(value.selection.start, value.selection.end)

    /** An annotated string's text (e). */
    class Annotated(val e: String)
}
