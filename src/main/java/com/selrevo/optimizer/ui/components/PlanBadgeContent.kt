/*
 * Draws a badge row with a small dot and a bold labelLarge label, both in the given color. The row
 * has 12dp horizontal and 6dp vertical padding. The instance itself is a no-argument composable,
 * so callers set every value up front and pass it where content is expected.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class PlanBadgeContent(
    private val color: Color,
    private val label: String,
    private val allowed: Boolean,
    private val state: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    Row(
        Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is 8dp with a 4dp corner radius, which is half its size, so the dot is drawn as
        // a circle.
        Box(
            Modifier
                .size(8.dp)
                .background(color, RoundedCornerShape(4.dp)),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            label,
            color = color,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge,
        )
        // A trailing 6dp gap is added only when allowed is true and state is neither "active" nor
        // "legacy". For example, allowed with state "active" gets no gap.
        if (allowed && state != "active" && state != "legacy") {
            Spacer(Modifier.width(6.dp))
        }
    }
    }
}
