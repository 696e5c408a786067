package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.api.Brand
import app.support.CommonHelpers
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft

/**
 * Contenido de cada celda del LazyVerticalGrid de marcas; la marca se marca como
 * seleccionada si coincide con la del borrador.
 */
@Composable
fun LazyGridItemScope.GridItemContent(
    brands: List<Brand>,
    draft: State<VehicleDraft>,
    vm: AppViewModel,
    index: Int,
) {
    // index must lie within brands, or this throws; a brand shows selected when its slug equals
    // the draft's.
    val b = brands[index]
    CommonHelpers.BrandTile(b, b.slug == draft.value.brandSlug, BrandPickAction(vm, b))
}
