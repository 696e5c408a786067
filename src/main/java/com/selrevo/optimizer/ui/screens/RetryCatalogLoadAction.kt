/*
 * Clears the load error first, so it is already null when vm.resetState runs.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel

class RetryCatalogLoadAction(
    private val vm: AppViewModel,
    private val loadError: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        loadError.value = null
        vm.resetState()
    }
}
