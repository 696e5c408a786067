/* Stand-in: foundation's minified scroll names (q_2: h rememberScrollState, i scrollable), handed on to them. */
package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.ComposeBridge

/**
 * i drops its composer and changed mask and builds Modifier.scrollable directly, outside the
 * ComposeBridge.run that h goes through.
 */
object q_2 {
    /** rememberScrollState() */
    fun h(composer: Composer): ScrollState = ComposeBridge.run(composer, 0x5c011) { rememberScrollState() }

    /** scrollable(state, orientation, enabled, reverseDirection, flingBehavior, interactionSource) */
    fun i(
        modifier: Modifier,
        state: ScrollableState,
        orientation: Orientation,
        enabled: Boolean,
        reverseDirection: Boolean,
        flingBehavior: FlingBehavior,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
    ): Modifier = modifier.scrollable(state, orientation, enabled, reverseDirection, flingBehavior, interactionSource)
}
