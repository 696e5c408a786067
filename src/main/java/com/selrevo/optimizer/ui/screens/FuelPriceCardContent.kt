/*
 * Renders the fuel price card, where the user picks gallon or liter and types the price they pay.
 * The two chip actions and PriceInputHandler all receive the same three states (unit,
 * pricePerGallonState, priceText), so choosing a unit and typing a price both write into state the
 * caller owns. The card shows the typed text, a country-specific hint, and, once a positive price
 * is entered, the price converted to the other unit.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.FuelUnit
import com.selrevo.optimizer.ui.components.SelrevoField
import app.format.Formatter.formatDecimals
import java.util.Locale

/** "¿Cómo compras la gasolina?" — FuelUnit en vivo + precio de la vez. */
@Composable
internal fun ColumnScope.FuelPriceCardContent(
    country: String?,
    sym: String,
    entered: Double,
    pricePerGallon: Double,
    unit: MutableState<FuelUnit>,
    pricePerGallonState: MutableState<Double>,
    priceText: MutableState<String>,
) {
    Text("¿Cómo compras la gasolina?", style = MaterialTheme.typography.titleMedium)
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // remember without keys creates each action once, so it stays bound to the state objects
        // passed on first composition.
        val onGallon = remember { SelectGallonAction(unit, pricePerGallonState, priceText) }
        UnitChip("Por galón", unit.value == FuelUnit.GALLON, onGallon)
        val onLiter = remember { SelectLiterAction(unit, pricePerGallonState, priceText) }
        UnitChip("Por litro", unit.value == FuelUnit.LITER, onLiter)
    }
    Spacer(Modifier.height(6.dp))
    val currentText = priceText.value
    // Keyed on the ColumnScope receiver, so the handler is rebuilt only if that scope instance
    // changes, not on each keystroke.
    val handler = remember(this) {
        PriceInputHandler(priceText, unit, pricePerGallonState)
    }
    val title = "Precio de un " + unit.value.label + " de gasolina"
    // Locale.ROOT makes "mx" match "MX" regardless of device locale; a null country falls through
    // to the generic hint.
    val countryCode = country?.uppercase(Locale.ROOT)
    val hint = when (countryCode) {
        "MX" -> "En México el galón anda entre $85 y $95"
        "GT" -> "En Guatemala el galón anda entre Q28 y Q32"
        "HN" -> "En Honduras el galón anda entre L95 y L110"
        "SV" -> "En El Salvador el galón anda entre \$3.90 y \$4.30"
        "CR" -> "En Costa Rica el galón anda entre ₡3.600 y ₡4.000"
        "NI" -> "En Nicaragua el galón anda entre C\$210 y C\$240"
        "DO" -> "En Rep. Dominicana el galón anda entre RD\$250 y RD\$290"
        "CO" -> "En Colombia el galón anda entre \$15.000 y \$17.000"
        "PE" -> "En Perú el galón anda entre S/15 y S/18"
        else -> "Escribe cuánto pagas hoy por un galón lleno en tu bomba"
    }
    SelrevoField(
        currentText,
        handler,
        title,
        supportingText = hint,
        keyboardType = KeyboardType.Decimal,
        prefix = sym,
    )
    // A zero or negative entered value hides the equivalence line.
    if (entered > 0) {
        // With liters selected, this shows the per-gallon value directly. Otherwise it divides by
        // 3.785411784 liters per US gallon, so 15.14 per gallon shows as "4.00" per liter.
        val equivalentText = if (unit.value == FuelUnit.LITER) {
            "Eso equivale a $sym" + formatDecimals(2, pricePerGallon) + " por galón."
        } else "Eso equivale a $sym" + formatDecimals(2, pricePerGallon / 3.785411784) + " por litro."
        Text(
            equivalentText,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
