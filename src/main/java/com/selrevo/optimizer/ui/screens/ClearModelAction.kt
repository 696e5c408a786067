package com.selrevo.optimizer.ui.screens

import app.api.BodyType
import app.api.Brand
import com.selrevo.optimizer.ui.VehicleDraft

object BrandNameSelector : Function1<Brand, String> {
    override operator fun invoke(brand: Brand): String = brand.name
}

/**
 * Ignores its argument and always returns null.
 */
object NullSelector : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? = null
}

// Clears the chosen model together with its consumption figures.
object ClearModelAction : Function1<VehicleDraft, VehicleDraft> {
    override operator fun invoke(draft: VehicleDraft): VehicleDraft {
        // Consumption and maintenance drop to 0.0, and usedDefaults is set to true.
        return draft.copy(
            modelSlug = "",
            modelName = "",
            usedDefaults = true,
            kmPerGallon = 0.0,
            wearPerKm = 0.0
        )
    }
}

// Clears the chosen model only.
object ModelSelectionReset : Function1<VehicleDraft, VehicleDraft> {
    override operator fun invoke(draft: VehicleDraft): VehicleDraft {
        // Unlike ClearModelAction, this keeps kmPerGallon and wearPerKm as they were.
        return draft.copy(
            modelSlug = "",
            modelName = "",
            usedDefaults = true
        )
    }
}

object BodyTypeNameSelector : Function1<BodyType, String> {
    override operator fun invoke(bodyType: BodyType): String = bodyType.name
}
