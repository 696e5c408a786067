/*
 * Runs vm's session restore on the IO dispatcher, reports any throwable through owner, and always
 * clears owner's loading flag afterward.
 */
package com.selrevo.optimizer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadingGuard(owner: AppViewModel, vm: AppViewModel) {
    try {
            withContext(Dispatchers.IO) { vm.sessionRestore() }
    } catch (t: Throwable) {
            owner.reportError(t)
    } finally {
            owner.loadingMutable.value = false
    }
}
