/*
 * Switches the price unit to liters and rewrites the price text as the stored per-gallon value
 * converted to per liter, with four decimals.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.FuelUnit
import app.format.Formatter

class SelectLiterAction(
    private val unit: MutableState<FuelUnit>,
    private val pricePerGallonState: MutableState<Double>,
    private val priceText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (unit.value == FuelUnit.LITER) return
        unit.value = FuelUnit.LITER
        priceText.value = if (pricePerGallonState.value > 0) {
            // liters per US gallon
            val liter = pricePerGallonState.value / 3.785411784
            Formatter.formatDecimals(4, liter)
        } else ""
    }
}
