/*
 * Shows the vehicle screen for the given view model and back handler by delegating to
 * Home.VehicleScreen with the current composer.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.selrevo.optimizer.ui.AppViewModel

class VehicleScreenContent(
    private val vm: AppViewModel, private val onBack: () -> Unit
) {
    @Composable operator fun invoke() = Home.VehicleScreen(vm, onBack, currentComposer, 0)
}
