/*
 * Wraps a string as a no-argument composable that draws it as Text in the theme's error color.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FieldTextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Text(text, color = MaterialTheme.colorScheme.error) }
}
