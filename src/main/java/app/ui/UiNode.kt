/*
 * Holds an id suffix and text together with their Bounds box.
 */
package app.ui

internal data class UiNode(val idSuffix: String, val text: String, val box: Bounds)
