/*
 * Turns the optimizer off by calling the accessibility service's setOptimizerEnabled with false,
 * then writes false into the shared Compose state so the screen recomposes.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.InDriverAccessibilityService

internal class DisableOptimizerAction(
    private val ctx: Context,
    private val optimizerEnabled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        InDriverAccessibilityService.setOptimizerEnabled(
            context = ctx,
            enabled = false,
        )
        optimizerEnabled.value = false
    }
}
