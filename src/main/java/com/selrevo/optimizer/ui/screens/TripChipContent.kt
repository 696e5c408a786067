/*
 * Draws a trip option row: a title and a muted detail line stacked on the left, and a check mark
 * on the right shown only when selected; selection also bolds the title.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun TripChipContent(title: String, detail: String, selected: Boolean) {
  Row(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Weight 1f makes the text column take all the width the check mark leaves, pushing the mark
    // to the row's end.
    Column(modifier = Modifier.weight(1f)) {
      Text(
        title,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
      )
      Text(
        detail,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
    // When not selected nothing is drawn here, so the column fills the whole row.
    if (selected) {
      Text(
        "✓",
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
      )
    }
  }
}
