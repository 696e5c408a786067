/*
 * Draws a full-width rounded error banner with a dismiss button, callable only inside an
 * AnimatedVisibility content block.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.ErrorBannerVisibility(
        message: String?,
        onDismiss: () -> Unit
) {
        // The background uses the error color at 10% alpha, and the text uses it at full strength.
        Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.error.copy(alpha = 0.1f),
                modifier = Modifier.fillMaxWidth()
        ) {
                Row(
                        modifier = Modifier.padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                        // A null message shows as empty text; weight(1f) gives the text the row's
                        // spare width, so the button stays at the end.
                        Text(
                                text = message.orEmpty(),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.weight(1f)
                        )
                        // The banner does not hide itself; onDismiss must change the state that
                        // controls its visibility.
                        TextButton(onClick = onDismiss, content = { TextButtonContent(this) })
                }
        }
}
