/*
 * Shared screen pieces: an error banner that animates in and out, a full-width card, a section
 * heading, and empty, loading and search rows. Each shows only what its caller passes in. The
 * banner and the card hand their inner layout to ErrorBannerVisibility and SelrevoCardContent. The
 * search field shows only the value it is given, so the caller must store every change and pass it
 * back.
 */
package shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.components.ErrorBannerVisibility
import com.selrevo.optimizer.ui.components.SelrevoCardContent

/** The error banner: shown while [message] is not null, with a button that calls [onDismiss]. */
@Composable
fun ErrorBanner(message: String?, onDismiss: () -> Unit) {
    // The content stays composed through the exit animation, so ErrorBannerVisibility can be
    // handed a null message while the banner fades out.
    AnimatedVisibility(visible = message != null, modifier = Modifier.padding(vertical = 6.dp)) {
        ErrorBannerVisibility(message, onDismiss)
    }
}

/** A card holding one section of a screen. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // fillMaxWidth comes after the caller's modifier, so caller padding such as 20 dp on each side
    // narrows the card rather than being overridden.
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
        // The caller's content is passed on unchanged; SelrevoCardContent decides the inner
        // padding and layout.
        SelrevoCardContent(content)
    }
}

/** The small heading above a section. */
@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** What a list shows when it has nothing to show. */
@Composable
fun EmptyMessage(title: String, description: String) {
    // The title and description are centred and stacked with 6 dp between them, inside 24 dp of
    // padding.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(
            description,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}

/** A spinner with [text], while something loads. */
@Composable
fun LoadingMessage(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A small 20 dp spinner with a thin stroke, followed by a 12 dp gap before the text.
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(12.dp))
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A one-line search box; [placeholder] shows while it is empty. */
@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier = Modifier) {
    // A controlled field that shows only value, so typing changes nothing until the caller stores
    // what onValueChange reports and passes it back; the 14 dp corners match AppShapes.rounded.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
    )
}
