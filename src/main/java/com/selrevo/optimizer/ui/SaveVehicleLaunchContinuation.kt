package com.selrevo.optimizer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corre a gravação do veículo em IO, reporta erros e desliga o estado de carregamento.
 */
internal suspend fun saveVehicleLaunchContinuation(
    viewModel: AppViewModel,
    onDone: () -> Unit
) {
    try {
        withContext(Dispatchers.IO) { saveVehicleContinuation(viewModel, onDone) }
    } catch (e: Throwable) {
        viewModel.reportError(e)
    } finally {
        // Runs even when the save throws, so loading always clears.
        viewModel.loadingMutable.value = false
    }
}
