/* Stand-in: foundation-layout's minified b_2 (Spacer, and an unidentified no-argument modifier factory), handed on to them. */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.ComposeBridge

object b_2 {
    /** Spacer(modifier) */
    fun b(modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.run(composer, 0x5ba0e7) { Spacer(modifier) }

    /** A no-argument modifier factory that could not be identified: the plain Modifier. */
    fun c(): Modifier = Modifier
}
