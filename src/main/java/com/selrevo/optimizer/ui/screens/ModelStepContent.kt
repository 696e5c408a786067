/*
 * Composable wrapper that draws the model step by passing its view model to
 * CommonHelpers.ModelStep.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.support.CommonHelpers
import com.selrevo.optimizer.ui.AppViewModel

private class ModelStepContent(
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke() {
        CommonHelpers.ModelStep(
            vm = vm,
        )
    }
}
