/* Stand-in: foundation's minified gesture names: FlingBehavior (b0_2), ScrollableDefaults.flingBehavior() (e0_2.d) and Orientation (g0_2). */
package androidx.compose.foundation.gestures

import androidx.compose.runtime.Composer
import lowered.ComposeBridge

typealias b0_2 = FlingBehavior

typealias g0_2 = Orientation

object e0_2 {
    fun d(composer: Composer): FlingBehavior = ComposeBridge.run(composer, 0xf11c) { ScrollableDefaults.flingBehavior() }
}
