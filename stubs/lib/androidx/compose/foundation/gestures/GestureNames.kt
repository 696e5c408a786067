/* Stand-in: foundation's minified gesture names: ScrollableDefaults.flingBehavior() (e0_2.d). */
package androidx.compose.foundation.gestures

import androidx.compose.runtime.Composer
import lowered.ComposeBridge

object e0_2 {
    fun d(composer: Composer): FlingBehavior = ComposeBridge.run(composer, 0xf11c) { ScrollableDefaults.flingBehavior() }
}
