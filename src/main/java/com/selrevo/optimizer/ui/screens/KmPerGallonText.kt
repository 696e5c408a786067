/*
 * Shows one padded line converting a km-per-gallon figure into km per liter.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

@Composable
internal fun KmPerGallonText(kmPerGallon: Double) {
    // Divides by liters per US gallon, so 37.9 shows as "10.0". This uses the default locale, so
    // the decimal separator may be a comma.
    val s = "Tu carro hace unos " + String.format("%.1f", kmPerGallon / 3.785411784) + " km con un litro."
    Text(s, modifier = Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
}
