package app.ui

/**
 * A null container is allowed, so consumers must handle cards without bounds.
 */
internal data class UiCard(val container: Bounds?, val nodes: List<UiNode>)
