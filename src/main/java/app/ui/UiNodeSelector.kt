/*
 * Two lambdas map a UiNode to one edge of its box: top or left.
 */
package app.ui

internal val UiNodeSelector = { it: UiNode -> it.box.top }

internal val UiNodeLeftSelector = { it: UiNode -> it.box.left }
