/*
 * Callback that clears the shared error message by setting it to null.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearErrorAction(
    private val error: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        error.value = null
    }
}
