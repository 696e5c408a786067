package com.selrevo.optimizer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corre o registo em IO, reporta erros e desliga o estado de carregamento.
 */
internal suspend fun registerLaunchContinuation(
    viewModel: AppViewModel,
    email: String,
    password: String,
    displayName: String,
    country: String,
    onDone: () -> Unit
) {
    try {
        // Network and prefs work runs off Main; only onDone switches back to Main inside.
        withContext(Dispatchers.IO) {
            registerContinuation(viewModel, email, password, displayName, country, onDone)
        }
    } catch (e: Throwable) {
        viewModel.reportError(e)
    } finally {
        // Runs even when registration throws, so loading always clears.
        viewModel.loadingMutable.value = false
    }
}
