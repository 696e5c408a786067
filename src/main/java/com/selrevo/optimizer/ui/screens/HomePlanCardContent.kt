package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.components.PlanBadge
import com.selrevo.optimizer.ui.components.PrimaryButton
import com.selrevo.optimizer.ui.UiState
import com.selrevo.optimizer.ui.theme.AppColors

/**
 * Contenido de la tarjeta "TU PLAN" de Home: título, estado de la licencia,
 * días restantes, aviso y el botón del plan.
 */
@Composable
fun HomePlanCardContent(
    stateDelegate: State<UiState>,
    ctx: Context,
    onOpenPlan: () -> Unit,
) {
    // The State is passed in unread and read here, so changes to UiState recompose this card's
    // content.
    val state by stateDelegate
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives this column all row width left after other children.
        Column(Modifier.weight(1f)) {
            Text(
                "TU PLAN",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(4.dp))
            PlanBadge(state.license.state, state.license.allowed)
        }
    }

    // Línea de días restantes (sin "gratis" si está en gracia):
    if (state.license.allowed && state.license.daysLeft > 0) {
        val df = state.license.daysLeft
        // Status is matched as a literal string, and any value besides "trial" or "grace" gets the
        // expiry text. Example: daysLeft 3, status "paid" gives "Vence en 3 día(s)".
        val text = when (state.license.state) {
            "trial" -> "Te quedan $df día(s) de prueba gratis"
            "grace" -> "Quedan $df día(s) antes de que se detenga"
            else    -> "Vence en $df día(s)"
        }
        // En gracia va en color de advertencia; si no, en el color secundario del texto.
        Text(text,
            style = MaterialTheme.typography.bodyMedium,
            color = if (state.license.state == "grace") AppColors.warning else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    // El mensaje de la licencia solo se muestra cuando no está activa.
    state.license.reason.takeIf { it.isNotBlank() && !state.license.allowed }?.let {
        // Error color, since this only shows for an inactive license.
        Text(it, style = MaterialTheme.typography.bodyMedium, color = AppColors.error)
    }

    // The action receives the State object itself, not the current UiState value.
    PrimaryButton(
        text  = if (state.license.allowed) "Ver mi plan" else "Renovar plan",
        onClick = OpenPlanClickHandler(onOpenPlan, ctx, stateDelegate),
    )
}
