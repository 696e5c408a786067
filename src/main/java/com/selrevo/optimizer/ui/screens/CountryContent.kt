package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The country field's face: the chosen country and an arrow that shows whether the list is open. */
@Composable
fun CountryFieldLabelContent(label: String, expanded: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
        Text("País: $label", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text(if (expanded) "▲" else "▼")
    }
}

/** A country option's name, in bold when it is the [current] one. */
@Composable
fun CountryNameButtonContent(code: String, current: String, name: String) {
    Text(name, fontWeight = if (code == current) FontWeight.Bold else FontWeight.Normal)
}
