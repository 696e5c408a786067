/* Stand-in: foundation-layout's minified PaddingValues constructor (T_2). */
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

/** PaddingValues(start, top, end, bottom) */
fun T_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
