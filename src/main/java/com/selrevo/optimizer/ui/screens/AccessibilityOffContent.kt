/*
 * Lays out the body of the "help off" card as three stacked children in the caller's layout: an
 * error-colored title, an explanation, and a primary button that opens the system Accessibility
 * settings.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.selrevo.optimizer.ui.components.PrimaryButton
import com.selrevo.optimizer.ui.theme.AppColors

/**
 * Contenido de la tarjeta "Ayuda apagada": aviso, ayuda breve
 * y botón para abrir Accesibilidad.
 */
@Composable
fun AccessibilityOffContent(ctx: Context) {
    Text("La ayuda está apagada", style = MaterialTheme.typography.titleMedium, color = AppColors.error)
    Text(
        "El permiso de Accesibilidad está apagado. Sin él la app no puede leer los viajes de inDrive.",
        style = MaterialTheme.typography.bodyMedium,
    )
    // The click handler is an OpenAccessibilitySettings instance holding ctx; it launches
    // Settings.ACTION_ACCESSIBILITY_SETTINGS through IntentLauncher.
    PrimaryButton(
        "Activar ahora",
        onClick = OpenAccessibilitySettings(ctx),
    )
}
