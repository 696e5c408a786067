/*
 * Composable wrapper that hands the view model and three navigation callbacks to Home.HomeScreen,
 * passing the current composer and 0 explicitly.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.selrevo.optimizer.ui.AppViewModel

@Composable
internal fun HomeScreenContent(
    vm: AppViewModel,
    onOpenPlan: () -> Unit,
    onOpenSupport: () -> Unit,
    onOpenVehicle: () -> Unit
) {
    Home.HomeScreen(vm, onOpenPlan, onOpenSupport, onOpenVehicle, currentComposer, 0)
}
