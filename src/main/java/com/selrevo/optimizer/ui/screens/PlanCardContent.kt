/*
 * Renders the license card from the UI state: a plan badge, a countdown line while days remain,
 * and the license reason when access is denied. It ends with a button whose click opens the
 * pricing page.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.selrevo.optimizer.ui.UiState
import com.selrevo.optimizer.ui.theme.AppColors
import com.selrevo.optimizer.ui.components.PlanBadge
import com.selrevo.optimizer.ui.components.PrimaryButton

@Composable
internal fun PlanCardContent(ctx: Context, state: State<UiState>) {
    val lic = state.value.license
    PlanBadge(lic.state, lic.allowed)

    // A daysLeft of zero or below shows no countdown line.
    if (lic.daysLeft > 0) {
        // Picks the wording by license state, so daysLeft 3 with state "trial" shows the
        // free-trial message with 3.
        val text = when (lic.state) {
            "trial" -> "Te quedan ${lic.daysLeft} día(s) de prueba gratis"
            "grace" -> "Quedan ${lic.daysLeft} día(s) antes de que se detenga"
            else -> "Vence en ${lic.daysLeft} día(s)"
        }
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
    (lic.reason.ifBlank { null })
        .takeIf { !state.value.license.allowed }
        ?.let {
            // Shown only when the license is not allowed and the reason is not blank; a blank
            // reason becomes null and is skipped.
            Text(text = it, color = AppColors.error, style = MaterialTheme.typography.bodyMedium)
        }

    PrimaryButton(
        text = "Renueva en la web",
        onClick = OpenWebAction(ctx),
    )
}
