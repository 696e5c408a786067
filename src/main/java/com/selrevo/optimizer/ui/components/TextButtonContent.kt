/*
 * A single shared object that supplies button-row content: the fixed text "Cerrar" in the theme's
 * error color. Its RowScope is ignored.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object TextButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text("Cerrar", color = MaterialTheme.colorScheme.error)
    }
}
