/*
 * Groups a list of UiNode entries with container Bounds, which may be null.
 */
package app.ui

internal data class UiCard(val containerBounds: Bounds?, val nodes: List<UiNode>)
