/*
 * Renders the card step where the user sets a typical trip distance for the fuel estimate. Three
 * presets and a custom field all write the shared tripKm state. customTrip switches between preset
 * mode and the free-text field, and tripKmText holds the field's text. Click handlers are created
 * inside remember, so each recomposition reuses the same handler object.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.components.SelrevoField

/** Contenido de la tarjeta de CostsStep: distancia típica de los viajes. */
class CostsStepContent(private val tripKm: MutableState<Double>, private val customTrip: MutableState<Boolean>, private val tripKmText: MutableState<String>
) {
    @Composable operator fun ColumnScope.invoke() {
        Text("¿Qué tan largos son tus viajes?", style = MaterialTheme.typography.titleMedium)
        Text(
            "inDrive no dice cuántos km tiene cada viaje, así que la app usa este dato para estimar la gasolina. Elige una cifra conservadora: un viaje más largo de lo previsto puede dejar menos ganancia de la mostrada.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )

        // Presets: cortos / normales / largos.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each row gets its preset km, the current tripKm and whether custom mode is off; 4, 7
            // and 15 km each fall inside the range its row describes.
            TripItemContent("Cortos", "de 1 a 5 km", 4.0, tripKm.value, !customTrip.value, remember { TripPreset4KmClick(customTrip, tripKm) })
            TripItemContent("Normales", "de 5 a 10 km", 7.0, tripKm.value, !customTrip.value, remember { TripPreset7KmClick(customTrip, tripKm) })
            TripItemContent("Largos", "de 10 a 20 km", 15.0, tripKm.value, !customTrip.value, remember { TripPreset15KmClick(customTrip, tripKm) })
        }

        TextButton(onClick = remember { ToggleCustomTripAction(customTrip) }) {
            // TripTextButtonLambda reads customTrip and names the other mode as the label.
            TripTextButtonLambda(customTrip).run { invoke() }
        }

        // Si escribió uno propio, el km se aplica al instante.
        if (customTrip.value) {
            // Shown only in custom mode. Each keystroke goes through TripKmInputLambda, which
            // changes tripKm only when the text parses to a value from 0.5 to 500.
            SelrevoField(
                value = tripKmText.value,
                onValue = remember { TripKmInputLambda(tripKmText, tripKm) },
                label = "Km de tus viajes",
                keyboardType = KeyboardType.Decimal,
                suffix = "km"
            )
        }

        Text(
            "Si a veces haces recorridos de más de 20 km, escribe una distancia que cubra esos viajes antes de usar la recomendación.",
            style = MaterialTheme.typography.bodySmall, color = com.selrevo.optimizer.ui.theme.AppColors.warning
        )
    }

}
