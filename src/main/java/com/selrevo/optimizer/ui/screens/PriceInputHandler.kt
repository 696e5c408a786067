/*
 * Input callback for the fuel price field that filters what is typed and keeps a per-gallon price
 * in step with it. Liter prices are converted at 3.785411784 liters per gallon.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.FuelUnit

class PriceInputHandler(
    private val priceText: MutableState<String>,
    private val unit: MutableState<FuelUnit>,
    private val pricePerGallonState: MutableState<Double>
) : (String) -> Unit {
    override fun invoke(raw: String) {
        priceText.value = buildString {
            for (c in raw) if (c.isDigit() || c == '.' || c == ',') append(c)
        }
        // A comma counts as the decimal point, so "1,5" in liters gives 1.5 × 3.785411784 ≈ 5.678
        // per gallon.
        val num = priceText.value.replace(',', '.').toDoubleOrNull()
        if (num != null && num > 0) {
            // liters per US gallon
            val perGal = if (unit.value == FuelUnit.LITER) num * 3.785411784 else num
            pricePerGallonState.value = perGal
        } else if (priceText.value.isEmpty()) {
            // Text that does not parse, or is zero, leaves the previous per-gallon value unless
            // the field is empty.
            pricePerGallonState.value = 0.0
        }
    }
}
