package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** A text field's label. */
@Composable
fun Label(text: String) {
    Text(text)
}

/**
 * The app's one-line text field: [supportingText] shows under it unless there is an [error], which
 * shows in its place; blank [prefix] and [suffix] are left out.
 */
@Composable
fun SelrevoField(
    value: String,
    onValue: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    supportingText: String = "",
    error: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    prefix: String = "",
    suffix: String = "",
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValue,
        modifier = modifier.fillMaxWidth(),
        label = { LabelWrapper(label)() },
        prefix = if (prefix.isBlank()) null else ({ Text(prefix) }),
        suffix = if (suffix.isBlank()) null else ({ Text(suffix) }),
        supportingText = when {
            error.isNotBlank() -> ({ FieldTextContent(error)() })
            supportingText.isNotBlank() -> ({ Text(supportingText) })
            else -> null
        },
        isError = error.isNotBlank(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}
