/*
 * Opens the vehicle editor after copying the saved slot into vm.vehicleForm with one atomic
 * update. usedDefaults becomes true when the slot has no positive km per gallon, and a blank
 * bodyType keeps the draft's existing value.
 */
package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.AppViewModel
import kotlinx.coroutines.flow.update

internal class VehicleSaveAndOpenAction(
    private val vm: AppViewModel,
    private val onOpenVehicle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Loads the saved vehicle into the editable draft before opening it.
        vm.uiState.value.slot?.let { slot ->
            vm.vehicleForm.update { current ->
                current.copy(
                    brandName = slot.brandName,
                    brandSlug = slot.brandSlug,
                    modelName = slot.modelName,
                    modelSlug = slot.modelSlug,
                    bodyType = slot.bodyType.ifBlank { current.bodyType },
                    year = slot.year,
                    usedDefaults = slot.usedDefaults || slot.kmPerGallon <= 0.0,
                    pricePerGallon = slot.pricePerGallon,
                    kmPerGallon = slot.kmPerGallon,
                    wearPerKm = slot.wearPerKm,
                    tripKm = slot.assumedTripKm,
                )
            }
        }
        // This call runs even without a saved slot, so the editor then opens with the draft
        // unchanged.
        onOpenVehicle()
    }
}
