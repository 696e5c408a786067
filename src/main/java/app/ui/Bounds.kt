package app.ui

/** A rectangle on the screen in pixels, as read from an accessibility node's bounds. */
internal data class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
