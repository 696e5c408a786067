/*
 * Button-row content that shows only the text in the titleMedium style. The RowScope it receives
 * is not used.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SecondaryButtonContent(
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
}
