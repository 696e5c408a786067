package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class TripKmInputLambda(private val tripKmText: MutableState<String>, private val tripKm: MutableState<Double>) : (String) -> Unit {
    override fun invoke(text: String) {
        // La coma decimal se toma como punto para no perderla al filtrar.
        tripKmText.value = text.replace(',', '.').filter { ch -> ch.isDigit() || ch == '.' }
        // The field keeps whatever is typed, but tripKm changes only for 0.5–500. For example,
        // "0.2" or "1.2.3" leaves the previous value.
        tripKmText.value.replace(',', '.').toDoubleOrNull()
            ?.takeIf { km -> km in 0.5..500.0 }
            ?.let { km -> tripKm.value = km }
    }
}
