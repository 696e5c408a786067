package com.selrevo.optimizer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corre `refreshStatusContinuation` em IO, reporta erros e desliga o estado de carregamento.
 */
internal suspend fun refreshLaunchContinuation(viewModel: AppViewModel) {
    try {
        withContext(Dispatchers.IO) { refreshStatusContinuation(viewModel) }
    } catch (e: Throwable) {
        viewModel.reportError(e)
    } finally {
        // Clears loading whether the refresh succeeded or threw, so the loading flag never stays
        // on.
        viewModel.loadingMutable.value = false
    }
}
