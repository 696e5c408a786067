/* Stand-in: foundation-layout's minified column (w_2) and row (Y_2) measure policies, handed on to the real ones. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.ComposeBridge

object w_2 {
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ComposeBridge.run(composer, 0xc01a55) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

object Y_2 {
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ComposeBridge.run(composer, 0x50e7a1) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
