/* Stand-in: the invented draw.DrawScope for Compose's DrawScope. */
package draw

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
