/* Stand-in: the invented layout.LayoutDirection for Compose's LayoutDirection. */
package layout

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
