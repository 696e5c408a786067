/*
 * Callback that does nothing, passed where login or register expect completion.
 */
package com.selrevo.optimizer.ui.screens

object NoOpAction : Function0<Unit> {
    override operator fun invoke() = Unit
}
