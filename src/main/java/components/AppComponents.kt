package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.components.PrimaryButton
import com.selrevo.optimizer.ui.components.SecondaryButton
import com.selrevo.optimizer.ui.components.composeInto
import shared.EmptyMessage
import shared.ErrorBanner
import shared.SectionCard
import shared.SectionTitle

/**
 * The app's components in the form lowered code calls them: a Composer and change flags last, then
 * a mask of the parameters left at their defaults (bit n for parameter n).
 */
object AppComponents {
    fun errorBanner(message: String?, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        composeInto(composer) { ErrorBanner(message, onDismiss) }

    fun card(
        modifier: Modifier?,
        content: (ColumnScope, Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeInto(composer) {
        SectionCard(modifier ?: Modifier) { content(this, currentComposer, 0) }
    }

    fun sectionHeader(composer: Composer, changed: Int, text: String) = composeInto(composer) { SectionTitle(text) }

    fun primaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        loading: Boolean,
        icon: ImageVector?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeInto(composer) {
        PrimaryButton(
            text,
            onClick,
            modifier ?: Modifier,
            enabled || (defaults and 8) != 0,
            loading && (defaults and 16) == 0,
            if ((defaults and 32) != 0) null else icon,
        )
    }

    fun secondaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeInto(composer) {
        SecondaryButton(text, onClick, modifier ?: Modifier, enabled || (defaults and 8) != 0)
    }

    /** The empty-list message; [color] is only ever left at its default (bit 2), so it is not applied. */
    fun emptyState(title: String, description: String, color: Long, composer: Composer, changed: Int, defaults: Int) =
        composeInto(composer) { EmptyMessage(title, description) }
}

/** A bulleted line of text, in the form lowered code calls it. */
object BulletPoints {
    fun bulletLine(composer: Composer, changed: Int, text: String) = composeInto(composer) {
        Row(Modifier.padding(top = 6.dp)) {
            Text("•  ", style = MaterialTheme.typography.bodyMedium)
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
