/*
 * Holds the app's one shared shape, with corners rounded by 14 dp.
 */
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object AppShapes {
    val rounded: Shape = RoundedCornerShape(14.dp)
}
