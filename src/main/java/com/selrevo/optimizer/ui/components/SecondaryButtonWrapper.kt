/*
 * Captures the text, click handler, modifier and enabled flag, so SecondaryButton can be passed on
 * as a no-argument composable. They are passed by position in that order.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SecondaryButtonWrapper(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SecondaryButton(text, onClick, modifier, enabled)
    }
}
