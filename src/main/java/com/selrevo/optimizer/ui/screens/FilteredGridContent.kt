package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.api.Brand
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft

/**
 * Añade al LazyVerticalGrid una celda por cada marca filtrada, con clave y tipo
 * de contenido tomados de la lista.
 */
fun LazyGridScope.FilteredGridContent(
    filtered: List<Brand>,
    draft: State<VehicleDraft>,
    vm: AppViewModel,
) {
    // Keys, content types and cells all index the same filtered list; keys must be unique, or the
    // grid throws.
    items(
        count = filtered.size,
        key = { index -> BrandNameSelector(filtered[index]) },
        contentType = { index -> NullSelector(filtered[index]) },
        itemContent = { index ->
            GridItemContent(filtered, draft, vm, index)
        },
    )
}
