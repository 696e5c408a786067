package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.selrevo.optimizer.ui.theme.AppColors

/** The licence state as a coloured badge: green while allowed, orange in grace, red when not allowed. */
@Composable
fun PlanBadge(state: String, allowed: Boolean) {
    val color = when {
        !allowed -> AppColors.error
        state == "grace" -> AppColors.warning
        else -> AppColors.Success
    }
    val label = when {
        !allowed -> "Plan inactivo"
        state == "trial" -> "Prueba gratis"
        state == "grace" -> "En gracia"
        else -> "Plan activo"
    }
    Surface(
        shape = RoundedCornerShape(50),
        color = color.copy(alpha = 0.12f),
        content = { PlanBadgeContent(color, label, allowed, state)() },
    )
}
