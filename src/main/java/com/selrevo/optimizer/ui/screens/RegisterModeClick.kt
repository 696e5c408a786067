/*
 * Switches the shared mode state to REGISTER whenever it is invoked, whatever its current value.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

/** Cambia al modo [AuthMode.REGISTER]. */
class RegisterModeClick(
    private val mode: MutableState<AuthMode>,
) : Function0<Unit> {
    override fun invoke() {
        mode.value = AuthMode.REGISTER
    }
}
