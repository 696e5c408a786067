/*
 * Wraps the catalog fetch with a loading flag and an error message for the UI, running the network
 * work on the IO dispatcher.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.BodyType
import app.api.CatalogModel
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCatalog(
    loading: MutableState<Boolean>,
    vm: AppViewModel,
    draft: State<VehicleDraft>,
    models: MutableState<List<CatalogModel>>,
    bodyTypes: MutableState<List<BodyType>>,
    loadError: MutableState<String?>,
) {
    loading.value = true
    try {
        withContext(Dispatchers.IO) {
            fetchCatalog(vm, draft, models, bodyTypes)
        }
        // Cleared only when both requests succeed.
        loadError.value = null
    } catch (e: Throwable) {
        // Any throwable stores its message, or the fixed fallback text when the message is null.
        loadError.value = e.message ?: "No se pudieron cargar los modelos"
    } finally {
        // Reset on every path, success or failure.
        loading.value = false
    }
}
