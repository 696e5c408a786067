/*
 * Fills the draft from a catalog model and sets usedDefaults.
 */
package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.VehicleDraft
import app.api.CatalogModel

internal class ModelCopyAction(private val model: CatalogModel) : (VehicleDraft) -> VehicleDraft {
  override fun invoke(it: VehicleDraft): VehicleDraft {
    // A blank model body type falls back to the draft's, so a model with "" keeps a draft's
    // "sedan"; km-per-gallon and wear are always overwritten.
    return it.copy(
        modelSlug = model.slug,
        modelName = model.name,
        bodyType = model.bodyType.ifBlank { it.bodyType },
        usedDefaults = true,
        kmPerGallon = model.kmPerGallon,
        wearPerKm = model.wearPerKm,
    )
  }
}
