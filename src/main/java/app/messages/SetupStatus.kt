package app.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.theme.AppColors

/** Small status pieces of the setup screens. */
object SetupStatus {
    /** A round status dot: filled green when [done], grey while pending. */
    @Composable
    fun DoneIndicator(done: Boolean) {
        val color = if (done) AppColors.Success else MaterialTheme.colorScheme.outlineVariant
        Box(Modifier.size(14.dp).background(color, CircleShape))
    }

    @Composable
    fun MessageText(text: String) {
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
