/* Stand-in: foundation's minified lazy-layout names (Y_2: m semantics, l beyond-bounds modifier, a LazyLayout), handed on to them. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.N_2
import androidx.compose.foundation.lazy.grid.e_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import lowered.ComposeBridge

/**
 * m, l and a all ignore their changed masks, and m takes no composer, so it builds
 * LazyLayoutSemanticsModifier itself.
 */
object Y_2 {
    /** lazyLayoutSemantics */
    fun m(modifier: Modifier, itemProvider: () -> Any?, state: N_2, orientation: Orientation, userScrollEnabled: Boolean, reverseScrolling: Boolean, changed: Int): Modifier =
        modifier.then(
            LazyLayoutSemanticsModifier(
                itemProvider as () -> LazyLayoutItemProvider,
                state.semanticState as LazyLayoutSemanticState,
                orientation,
                userScrollEnabled,
                reverseScrolling,
            )
        )

    /** lazyLayoutBeyondBoundsModifier */
    fun l(
        modifier: Modifier,
        state: e_2,
        beyondBoundsInfo: Any,
        reverseLayout: Boolean,
        layoutDirection: LayoutDirection,
        orientation: Orientation,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
    ): Modifier = ComposeBridge.run(composer, 0xbb0d) {
        modifier.lazyLayoutBeyondBoundsModifier(
            state.real as LazyLayoutBeyondBoundsState,
            beyondBoundsInfo as LazyLayoutBeyondBoundsInfo,
            reverseLayout,
            layoutDirection,
            orientation,
            enabled,
        )
    }

    /** LazyLayout(itemProvider, modifier, prefetchState, measurePolicy) */
    fun a(
        itemProvider: () -> Any?,
        modifier: Modifier,
        prefetchState: LazyLayoutPrefetchState?,
        measurePolicy: Function2<Any?, Any?, Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.run(composer, 0x1a2f) {
        // defaults is ignored, so prefetchState goes through exactly as passed; a caller leaving
        // it out must pass null, which is LazyLayout's default.
        LazyLayout(
            itemProvider as () -> LazyLayoutItemProvider,
            modifier,
            prefetchState,
            measurePolicy as LazyLayoutMeasureScope.(Constraints) -> MeasureResult,
        )
    }
}
