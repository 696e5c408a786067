/*
 * Copies the catalog flag, fuel price and trip distance into the view model's vehicle form, then
 * saves the vehicle.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.OnboardingStep

class SaveCostsAction(
    val vm: AppViewModel,
    val pricePerGallon: Double,
    val useCatalog: MutableState<Boolean>,
    val tripKm: MutableState<Double>
) : Function0<Unit> {
    override operator fun invoke() {
        vm.updateVehicleForm { form ->
            form.copy(usedDefaults = useCatalog.value, pricePerGallon = pricePerGallon, tripKm = tripKm.value)
        }
        // The move to PERMISSIONS happens only inside the callback given to saveVehicle.
        vm.saveVehicle { vm.setStep(OnboardingStep.PERMISSIONS) }
    }
}
