/*
 * Handles the optimizer switch. When the optimizer is already on, it only launches IntentLauncher
 * with the context and leaves the flag unchanged. When it is off, it enables the service flag
 * first and then the Compose state.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.InDriverAccessibilityService
import platform.IntentLauncher

internal class ToggleOptimizerAction(
    private val ctx: Context,
    private val optimizerEnabled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (optimizerEnabled.value)
            IntentLauncher.launch(
                ctx = ctx,
            )
        else {
            InDriverAccessibilityService.setOptimizerEnabled(
                context = ctx,
                enabled = true,
            )
            optimizerEnabled.value = true
        }
    }
}
