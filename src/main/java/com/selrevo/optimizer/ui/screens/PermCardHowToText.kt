/*
 * Shows the item's steps after a fixed lead-in, in small body text, padded inside whatever
 * container the caller supplies.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PermCardHowToText(item: PermItem) {
    Text(
        text = "Cómo hacerlo: ${item.steps}",
        modifier = Modifier.padding(12.dp),
        style = MaterialTheme.typography.bodySmall,
    )
}
