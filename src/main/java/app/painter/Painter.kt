/*
 * Base for drawable content: draw() forwards alpha, color filter and layout direction to subclass
 * hooks only when they change, then insets the scope to the packed size and calls onDraw there.
 */
package app.painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

abstract class Painter {

    private var alpha: Float = 1.0f

    private var colorFilter: ColorFilter? = null

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
        private set

    private var paint: Paint? = null

    abstract val intrinsicSize: Long

    protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) { }

    protected abstract fun setAlpha(alpha: Float)

    protected abstract fun setColorFilter(colorFilter: ColorFilter?)

    protected abstract fun onDraw(translation: DrawScope)

    fun draw(
        translation: DrawScope,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter?

    ) {
        // Caching the last value means repeated draws with the same alpha skip setAlpha.
        if (this.alpha != alpha) {

            setAlpha(alpha)
            this.alpha = alpha

        }

        if (this.colorFilter != colorFilter) {

            setColorFilter(colorFilter)
            this.colorFilter = colorFilter

        }

        val layoutDirection = translation.layoutDirection

        if (this.layoutDirection != layoutDirection) {

            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection

        }

        translation.run {

            // Space left over once the requested size is taken from the scope's size
            val dx = translation.size.width - unpackFloat1(size)
            val dy = translation.size.height - unpackFloat2(size)

            // Example: a 100x80 scope with size 60x50 gives dx=40, dy=30, so right and bottom
            // insets leave a 60x50 area at top-left.
            drawContext.transform.inset(0F, 0F, dx, dy)

            try {
                // Zero alpha or an empty width or height skips onDraw, yet the inset is still
                // undone.
                if (
                    alpha > 0
                    &&
                    unpackFloat1(size) > 0F
                    &&
                    unpackFloat2(size) > 0F
                ) {
                    onDraw(translation)
                }
            }
            finally {
                // Runs in finally so the transform is restored even when onDraw throws.
                drawContext.transform.inset(-0F, -0F, -dx, -dy)
            }
        }

    }
}
