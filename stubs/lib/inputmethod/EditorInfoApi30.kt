/* Stand-in: the invented inputmethod.EditorInfoApi30 (EditorInfo.setInitialSurroundingText on API 30+). */
package inputmethod

import android.view.inputmethod.EditorInfo
import androidx.annotation.RequiresApi

@RequiresApi(30)
object EditorInfoApi30 {
    /** The platform takes no null text; a null one fails here as it would there. */
    fun setInitialSurroundingText(editorInfo: EditorInfo, text: CharSequence?) = editorInfo.setInitialSurroundingText(text!!)
}
