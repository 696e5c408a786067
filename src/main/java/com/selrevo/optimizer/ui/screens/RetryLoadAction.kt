/*
 * Retry callback that clears the load error state before calling resetState on the view model.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel

class RetryLoadAction(
    val vm: AppViewModel,
    val loadError: MutableState<String?>
) : Function0<Unit> {
    override operator fun invoke() {
        loadError.value = null
        vm.resetState()
    }
}
