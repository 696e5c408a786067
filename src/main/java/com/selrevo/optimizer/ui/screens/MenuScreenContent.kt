package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.work.z_2
import com.selrevo.optimizer.ui.AppViewModel

@Composable
internal fun MenuScreenContent(
    vm: AppViewModel,
    onOpenPlan: () -> Unit,
    onOpenSupport: () -> Unit,
    onOpenVehicle: () -> Unit
) {
    // Callbacks pass through in the order plan, support, vehicle.
    z_2.a(vm, onOpenPlan, onOpenSupport, onOpenVehicle, currentComposer, 0)
}
