package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

/** Elige el viaje predefinido de 7 km y desactiva el viaje personalizado. */
class TripPreset7KmClick(
    private val customTrip: MutableState<Boolean>,
    private val tripKm: MutableState<Double>,
) : Function0<Unit> {
    override fun invoke() {
        // Custom mode is turned off so the fixed 7.0 km distance is the one used.
        customTrip.value = false
        tripKm.value = 7.0
    }
}
