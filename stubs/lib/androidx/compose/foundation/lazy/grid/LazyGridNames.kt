/* Stand-in: foundation's minified LazyGrid names (K_2 state, a_2 cells, n and o_2 provider steps, N_2 semantic state, e_2 beyond-bounds state, v_2 measure policy). */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.grid

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.layout.estimatedLazyMaxScrollOffset
import androidx.compose.foundation.lazy.layout.estimatedLazyScrollOffset
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/** The brand grid's cells: adaptive columns of at least 96 dp. */
fun a_2(): GridCells = GridCells.Adaptive(96.dp)

/** LazyGridState with the internal members that the lowered LazyGrid reads, under their letters. */
class K_2(val grid: LazyGridState) : ScrollableState by grid {
    val i: Modifier get() = grid.remeasurementModifier
    val j: Modifier get() = grid.awaitLayoutModifier
    val k: ItemAnimator get() = ItemAnimator(grid)
    val l: Any get() = grid.beyondBoundsInfo
    val d: MutableInteractionSource get() = grid.internalInteractionSource
    val m: LazyLayoutPrefetchState get() = grid.prefetchState

    class ItemAnimator(private val grid: LazyGridState) {
        val i: Modifier get() = grid.itemAnimator.modifier
    }
}

/** The interval content built from the latest grid content. */
class n(private val content: State<(Any?) -> Unit>) : () -> Any {
    override fun invoke(): Any = LazyGridIntervalContent(content.value as LazyGridScope.() -> Unit)
}

/** The item provider built from the interval content and the state's nearest range. */
class o_2(private val intervalContent: State<Any>, private val state: K_2) : () -> Any {
    override fun invoke(): Any {
        val content = intervalContent.value as LazyGridIntervalContent
        return LazyGridItemProviderImpl(state.grid, content, NearestRangeKeyIndexMap(state.grid.nearestRange, content))
    }
}

/** The grid's semantic state (typed Any: the interface is internal to foundation). */
class N_2(private val state: K_2) {
    val semanticState: Any = object : LazyLayoutSemanticState {
        override val viewport: Int
            get() = state.grid.layoutInfo.let { if (it.orientation == Orientation.Vertical) it.viewportSize.height else it.viewportSize.width }
        override val contentPadding: Int
            get() = state.grid.layoutInfo.let { it.beforeContentPadding + it.afterContentPadding }
        override val scrollOffset: Float
            get() = estimatedLazyScrollOffset(state.grid.firstVisibleItemIndex, state.grid.firstVisibleItemScrollOffset)
        override val maxScrollOffset: Float
            get() = estimatedLazyMaxScrollOffset(state.grid.firstVisibleItemIndex, state.grid.firstVisibleItemScrollOffset, state.grid.canScrollForward)

        override suspend fun scrollToItem(index: Int) = state.grid.scrollToItem(index)

        override fun collectionInfo(): CollectionInfo = CollectionInfo(-1, -1)
    }
}

/** The grid's beyond-bounds state. */
class e_2(state: K_2) {
    val real: Any = LazyGridBeyondBoundsState(state.grid)
}

/**
 * The grid's measure policy. The library's own is private to it, so this small replacement lays
 * the items out line by line from the first visible line, each line split into the cells' sizes,
 * until the main axis is full.
 */
class v_2(
    private val state: K_2,
    private val isVertical: Boolean,
    private val contentPadding: PaddingValues,
    private val reverseLayout: Boolean,
    private val itemProvider: () -> Any?,
    private val cells: GridCells,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalArrangement: Arrangement.Horizontal,
    coroutineScope: CoroutineScope,
    density: Density,
) : (LazyLayoutMeasureScope, Constraints) -> MeasureResult {
    /**
     * Unlike the library's grid measure, which hands its result back to LazyGridState, this one
     * only lays out. So the state's layoutInfo, first visible item and scroll position are never
     * updated from here, and coroutineScope and density go unused.
     */
    override fun invoke(scope: LazyLayoutMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        val provider = itemProvider() as LazyLayoutItemProvider
        val before = (if (isVertical) contentPadding.calculateTopPadding() else contentPadding.calculateLeftPadding(layoutDirection)).roundToPx()
        val after = (if (isVertical) contentPadding.calculateBottomPadding() else contentPadding.calculateRightPadding(layoutDirection)).roundToPx()
        val crossBefore = (if (isVertical) contentPadding.calculateLeftPadding(layoutDirection) else contentPadding.calculateTopPadding()).roundToPx()
        val crossAfter = (if (isVertical) contentPadding.calculateRightPadding(layoutDirection) else contentPadding.calculateBottomPadding()).roundToPx()
        val mainMax = if (isVertical) constraints.maxHeight else constraints.maxWidth
        val crossMax = if (isVertical) constraints.maxWidth else constraints.maxHeight
        val mainSpacing = (if (isVertical) verticalArrangement.spacing else horizontalArrangement.spacing).roundToPx()
        val crossSpacing = (if (isVertical) horizontalArrangement.spacing else verticalArrangement.spacing).roundToPx()
        val sizes = with(cells) { calculateCrossAxisCellSizes(crossMax - crossBefore - crossAfter, crossSpacing) }
        val placed = mutableListOf<Triple<Placeable, Int, Int>>()
        // Starts at the line holding the first visible item (item 7 with 3 columns gives 6). It
        // ignores firstVisibleItemScrollOffset, which the library applies to the first line's
        // position.
        var index = state.grid.firstVisibleItemIndex / sizes.size * sizes.size
        var main = before
        while (index < provider.itemCount && main < mainMax) {
            var cross = crossBefore
            var lineSize = 0
            for (size in sizes) {
                if (index >= provider.itemCount) break
                val cell = if (isVertical) Constraints.fixedWidth(size) else Constraints.fixedHeight(size)
                // Each item takes exactly one cell here, while the library gives an item as many
                // cells as its span asks.
                for (placeable in measure(index++, cell)) {
                    placed += Triple(placeable, main, cross)
                    lineSize = maxOf(lineSize, if (isVertical) placeable.height else placeable.width)
                }
                cross += size + crossSpacing
            }
            main += lineSize + mainSpacing
        }
        val mainSize = minOf(mainMax, maxOf(0, main - mainSpacing) + after)
        val width = if (isVertical) crossMax else mainSize
        val height = if (isVertical) mainSize else crossMax
        layout(width, height) {
            for ((placeable, m, c) in placed) {
                val mainPos = if (reverseLayout) mainSize - m - (if (isVertical) placeable.height else placeable.width) else m
                if (isVertical) placeable.place(c, mainPos) else placeable.place(mainPos, c)
            }
        }
    }
}
