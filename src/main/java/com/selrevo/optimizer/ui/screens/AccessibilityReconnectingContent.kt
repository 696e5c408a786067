package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.selrevo.optimizer.ui.components.SecondaryButton
import com.selrevo.optimizer.ui.theme.AppColors

/**
 * Contenido de la tarjeta "Reconectando ayuda": aviso, ayuda breve y botón
 * para revisar Accesibilidad.
 */
@Composable
fun AccessibilityReconnectingContent(ctx: Context) {
    // Cuerpo reconectando: título en color warning.
    Text(
        "La ayuda se está reconectando",
        style = MaterialTheme.typography.titleMedium,
        color = AppColors.warning,
    )
    // This state means the permission is still granted but the service is not running yet, so the
    // text asks the user to wait before toggling.
    Text(
        "Android conserva el permiso, pero el servicio aún no está activo. Si no se conecta en unos segundos, apaga y vuelve a activar Accesibilidad.",
        style = MaterialTheme.typography.bodyMedium,
    )
    // This uses the outlined variant, lower in emphasis than the filled button on the off card.
    SecondaryButton(
        "Revisar Accesibilidad",
        onClick = ReconnectAccessibilitySettings(ctx),
    )
}
