package com.selrevo.optimizer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corre o login em IO, reporta erros e desliga o estado de carregamento.
 */
internal suspend fun loginLaunchContinuation(
    viewModel: AppViewModel,
    email: String,
    password: String,
    onDone: () -> Unit
) {
    // Exceptions from the IO work land here and go to reportError, so the caller never sees them.
    try {
        withContext(Dispatchers.IO) { viewModel.loginCoroutine(email, password, onDone) }
    } catch (e: Throwable) {
        viewModel.reportError(e)
    } finally {
        // In finally, so loading clears after success, failure or cancellation.
        viewModel.loadingMutable.value = false
    }
}
