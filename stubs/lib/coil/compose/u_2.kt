/* Stand-in: coil-compose's minified AsyncImage (u_2.b), handed on to it. */
package coil.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.ComposeBridge

object u_2 {
    /** AsyncImage(model, contentDescription, modifier) */
    fun b(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.run(composer, 0xa5c1) { AsyncImage(model, contentDescription, modifier) }
}
