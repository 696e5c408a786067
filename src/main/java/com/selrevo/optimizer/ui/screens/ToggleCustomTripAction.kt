package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

/** Acción que alterna el modo de viaje personalizado. */
class ToggleCustomTripAction(
    private val customTrip: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Only the flag flips. tripKm is left as is, so the last distance stays in place.
        customTrip.value = !customTrip.value
    }
}
