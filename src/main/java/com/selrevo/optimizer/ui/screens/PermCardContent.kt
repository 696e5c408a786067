/*
 * Lays out one permission card from a PermItem. A status marker and the title sit in a row,
 * followed by the explanation and a tinted box with the how-to steps. The card ends with an action
 * button or a done label, depending on item.done.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.components.PrimaryButton
import com.selrevo.optimizer.ui.theme.AppColors

@Composable
fun ColumnScope.PermCardContent(item: PermItem) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        StatusContent(item.done)
        Spacer(Modifier.width(12.dp))
        // Weight 1f lets the title column take whatever width is left after the status marker and
        // the spacer.
        Column(Modifier.weight(1f)) {
            // The title switches to the success colour once the item is done.
            Text(
                text = item.title,
                style = MaterialTheme.typography.titleMedium,
                color = if (item.done) AppColors.Success else MaterialTheme.colorScheme.onSurface,
            )
            // The required label appears only for critical items that are still pending, so it
            // disappears once the item is done.
            if (item.critical && !item.done) {
                Text(
                    "OBLIGATORIO",
                    color = AppColors.error,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
    Text(
        item.why,
        style = MaterialTheme.typography.bodyMedium,
    )
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        PermCardHowToText(item)
    }
    // Pending items get a button that runs item.action. Done items show a static label instead, so
    // this card offers no button for them.
    if (!item.done) {
        PrimaryButton("Activar ahora", item.action)
    } else {
        Text(
            "✓ Listo",
            color = AppColors.Success,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
