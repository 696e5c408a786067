/*
 * Shows any pending UiState message in a snackbar and, once the snackbar is dismissed, clears the
 * message so it is not shown twice.
 */
package com.selrevo.optimizer.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

internal suspend fun ShowMessageSnackbarEffect(
    state: State<UiState>,
    snackbar: SnackbarHostState,
    vm: AppViewModel
) {
    val message = state.value.message ?: return
    snackbar.showSnackbar(message)
    vm.uiStateMutable.update { it.copy(message = null) }
}
