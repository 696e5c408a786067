/*
 * Shows the cost per kilometre as three stacked lines inside a column: a label, the cost prefixed
 * by the currency symbol sym, and a hint for a 10 km trip.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.format.Formatter.formatDecimals

@Composable
fun ColumnScope.CostPerKmCardContent(sym: String, costPerKm: Double) {
    Text(
        "CADA KILÓMETRO TE CUESTA",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
    Text(
        "$sym${formatDecimals(3, costPerKm)} por km",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.headlineMedium,
    )
    // The trip figure is costPerKm times 10, so 0.25 per km passes 2.5 to formatDecimals with 2
    // decimals.
    Text(
        "Si un viaje de 10 km te paga menos de $sym${formatDecimals(2, costPerKm * 10)} solo en gasolina, estás perdiendo plata.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
