/*
 * Draws a unit chip's centered label; when selected it uses the onPrimary color and bold weight,
 * otherwise the on-surface-variant color and normal weight.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

@Composable
internal fun UnitChipContent(text: String, selected: Boolean) {
    // onPrimary is the Material color role for content drawn on the primary color; the padding
    // adds 13dp above and below the label.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 13.dp),
        color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge,
    )
}
