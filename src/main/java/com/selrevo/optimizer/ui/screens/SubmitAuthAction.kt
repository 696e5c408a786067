/*
 * Submits the auth form: it resets view-model state, then logs in or registers based on mode,
 * reading the field states at call time.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel

class SubmitAuthAction(
    val vm: AppViewModel,
    val mode: MutableState<AuthMode>,
    val email: MutableState<String>,
    val password: MutableState<String>,
    val name: MutableState<String>,
    val country: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke() {
        vm.resetState()
        // Any mode other than LOGIN registers; both calls get NoOpAction, so nothing runs here on
        // completion.
        if (mode.value == AuthMode.LOGIN) {
            vm.login(email.value, password.value, NoOpAction)
        } else {
            vm.register(
                email.value,
                password.value,
                name.value,
                country.value,
                NoOpAction
            )
        }
    }
}
