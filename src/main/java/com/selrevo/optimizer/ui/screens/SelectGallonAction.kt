/*
 * Switches the price unit to gallons and rewrites the price text from the stored per-gallon value
 * with two decimals, or empty when none is set.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.FuelUnit
import app.format.Formatter

class SelectGallonAction(
    private val unit: MutableState<FuelUnit>,
    private val pricePerGallonState: MutableState<Double>,
    private val priceText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Already in gallons: the typed text stays untouched.
        if (unit.value == FuelUnit.GALLON) return
        unit.value = FuelUnit.GALLON
        priceText.value = if (pricePerGallonState.value > 0) {
            Formatter.formatDecimals(2, pricePerGallonState.value)
        } else ""
    }
}
