/* Stand-in: the minified outlined step between two remember{} blocks (s_2.d), written with the Composer's own calls. */
package androidx.compose.ui.graphics.colorspace

import androidx.compose.runtime.Composer

object s_2 {
    /** endReplaceGroup(); startReplaceGroup(key); rememberedValue() */
    fun d(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
