/*
 * Calls SystemIntents.onBatteryOptimizationRequested with ctx, then uses IntentLauncher to open
 * the system battery optimization settings screen.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import platform.IntentLauncher
import system.SystemIntents

class BatteryOptimizationAction(private val ctx: Context) : () -> Unit {

    override fun invoke() {
        SystemIntents.onBatteryOptimizationRequested(ctx)
        IntentLauncher.launch(ctx, Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
