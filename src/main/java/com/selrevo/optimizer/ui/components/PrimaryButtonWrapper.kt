/*
 * Holds every PrimaryButton argument up front, so the button can be handed over as a no-argument
 * composable.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

internal class PrimaryButtonWrapper(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val icon: ImageVector?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must follow PrimaryButton's parameters.
        PrimaryButton(text, onClick, modifier, enabled, loading, icon)
    }
}
