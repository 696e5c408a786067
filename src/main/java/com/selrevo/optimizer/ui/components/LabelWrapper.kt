/*
 * Captures a label string so that Label(text) can be passed where a no-argument composable is
 * expected.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.runtime.Composable

internal class LabelWrapper(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Label(text)
    }
}
