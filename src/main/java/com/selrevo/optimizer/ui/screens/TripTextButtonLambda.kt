/*
 * Supplies the label for the trip-mode toggle button, reading customTrip at composition so the
 * text flips whenever the mode changes.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TripTextButtonLambda(private val customTrip: MutableState<Boolean>) {
    @Composable operator fun RowScope.invoke() { Text(if (customTrip.value) "Mejor elijo de la lista" else "Quiero escribir otro número") }
}
