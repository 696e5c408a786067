/* Stand-in: foundation-layout's minified Arrangement values (k_2) and PaddingValues constructor (T_2). */
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

object k_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val c: Arrangement.Vertical = Arrangement.Top
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** PaddingValues(start, top, end, bottom) */
fun T_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
