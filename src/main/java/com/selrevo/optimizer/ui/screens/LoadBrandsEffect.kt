/*
 * Loads the brand list and raises the loading flag for the whole fetch, which runs on the IO
 * dispatcher.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import app.api.Brand
import com.selrevo.optimizer.ui.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadBrandsEffect(
    loading: MutableState<Boolean>,
    vm: AppViewModel,
    brands: MutableState<List<Brand>>,
    loadError: MutableState<String?>
) {
    loading.value = true
    try {
        brands.value = withContext(Dispatchers.IO) { FetchBrandsCoroutine(vm) }
        loadError.value = null
    } catch (e: Throwable) {
        // On failure brands keeps its previous value, and a null message falls back to the fixed
        // text.
        loadError.value = e.message ?: "No se pudieron cargar las marcas"
    } finally {
        // Running in finally, this clears the flag on both success and failure.
        loading.value = false
    }
}
