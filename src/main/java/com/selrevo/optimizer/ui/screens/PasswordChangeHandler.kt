/*
 * Text-field change callback that stores each new value in the password state.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class PasswordChangeHandler(val password: MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        password.value = value
    }
}
