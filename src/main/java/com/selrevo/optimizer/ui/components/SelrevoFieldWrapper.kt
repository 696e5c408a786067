package com.selrevo.optimizer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * Holds all SelrevoField arguments up front, so the field can be passed where a no-argument
 * composable is expected.
 */
internal class SelrevoFieldWrapper(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val label: String,
    private val modifier: Modifier,
    private val hint: String,
    private val error: String,
    private val keyboard: KeyboardType,
    private val prefix: String,
    private val suffix: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This is a positional call, so the order must match SelrevoField's parameter list.
        SelrevoField(value, onValueChange, label, modifier, hint, error, keyboard, prefix, suffix)
    }
}
