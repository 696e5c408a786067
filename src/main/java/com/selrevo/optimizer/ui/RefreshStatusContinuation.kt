package com.selrevo.optimizer.ui

/**
 * Atualiza a sessão e a licença, se existirem.
 */
internal suspend fun refreshStatusContinuation(viewModel: AppViewModel) {
    // The session loads before the license, and each step runs only when its data is stored.
    if (viewModel.prefs.hasSession()) viewModel.loadUserSession()
    if (viewModel.prefs.hasLicense()) viewModel.refreshLicense()
}
