/*
 * Switches the shared mode state to LOGIN whenever it is invoked, whatever the current value.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

/** Cambia al modo [AuthMode.LOGIN]. */
class LoginModeClick(
    private val mode: MutableState<AuthMode>,
) : Function0<Unit> {
    override fun invoke() {
        mode.value = AuthMode.LOGIN
    }
}
