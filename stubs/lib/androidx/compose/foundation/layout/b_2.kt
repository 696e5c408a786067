/* Stand-in: foundation-layout's minified b_2 (Spacer and the padding modifiers), handed on to them. */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.ComposeBridge
import lowered.ComposeBridge.omitted

object b_2 {
    /** Spacer(modifier) */
    fun b(modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.run(composer, 0x5ba0e7) { Spacer(modifier) }

    /** padding(all) */
    fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical) */
    fun k(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical), each left out (mask bits 0, 1) defaulting to 0 */
    fun l(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (omitted(defaults, 0)) 0.dp else horizontal.dp,
            vertical = if (omitted(defaults, 1)) 0.dp else vertical.dp,
        )

    /** padding(start, top, end, bottom), each left out (mask bits 0-3) defaulting to 0 */
    fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (omitted(defaults, 0)) 0.dp else start.dp,
            top = if (omitted(defaults, 1)) 0.dp else top.dp,
            end = if (omitted(defaults, 2)) 0.dp else end.dp,
            bottom = if (omitted(defaults, 3)) 0.dp else bottom.dp,
        )

    /** A no-argument modifier factory that could not be identified: the plain Modifier. */
    fun c(): Modifier = Modifier
}
