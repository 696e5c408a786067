/* Stand-in: the minified DrawTransform (G_2, with y = inset), handed on to Compose's DrawTransform. */
package com.google.android.gms.internal.location

import androidx.compose.ui.graphics.drawscope.DrawTransform

typealias G_2 = DrawTransform

/** inset(left, top, right, bottom) */
fun DrawTransform.y(left: Float, top: Float, right: Float, bottom: Float) = inset(left, top, right, bottom)
