/*
 * Supplies a button's row content: a spinner while loading, or else an optional icon followed by
 * the text. It receives a RowScope but never uses it.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

internal class PrimaryButtonContent(
    private val loading: Boolean,
    private val icon: ImageVector?,
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
    // While loading, only the 20dp spinner with a 2dp stroke is shown, in the onPrimary color. The
    // icon and text are left out.
    if (loading) {
        CircularProgressIndicator(
            Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp,
        )
    } else {
        // The icon has a null content description and sits 10dp before the text. With no icon, the
        // text stands alone.
        if (icon != null) {
            Icon(icon, null, Modifier.size(20.dp))
            Spacer(Modifier.width(10.dp))
        }
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
    }
}
