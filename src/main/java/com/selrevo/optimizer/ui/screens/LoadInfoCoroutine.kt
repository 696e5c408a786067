/*
 * Loads support info off the main thread, then writes either the result or a readable error
 * message into the shared states.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import app.api.SupportInfo
import com.selrevo.optimizer.ui.AppViewModel
import errors.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadInfoCoroutine(
    private val vm: AppViewModel,
    private val info: MutableState<SupportInfo?>,
    private val error: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The load runs on Dispatchers.IO, and the state writes below resume on the caller's
            // dispatcher.
            val loaded = withContext(Dispatchers.IO) { loadSupportInfo(vm) }
            info.value = loaded
            error.value = null
        } catch (ex: Throwable) {
            // On failure, info keeps its previous value and only the error message changes.
            error.value = ErrorMessages.describe(ex)
        }
    }
}
