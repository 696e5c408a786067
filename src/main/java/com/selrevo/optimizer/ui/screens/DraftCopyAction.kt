package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.VehicleDraft
import app.api.CatalogModel

internal class DraftCopyAction(private val draft: CatalogModel) : (VehicleDraft) -> VehicleDraft {
  override fun invoke(it: VehicleDraft): VehicleDraft {
    // A blank catalog body type keeps the draft's current one. usedDefaults marks the values as
    // filled from the catalog.
    return it.copy(
        modelSlug = draft.slug,
        modelName = draft.name,
        bodyType = draft.bodyType.ifBlank { it.bodyType },
        usedDefaults = true,
        kmPerGallon = draft.kmPerGallon,
        wearPerKm = draft.wearPerKm,
    )
  }
}
