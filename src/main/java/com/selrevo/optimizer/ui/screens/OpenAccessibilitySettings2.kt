package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlin.jvm.internal.Lambda
import platform.IntentLauncher

/** Abre los ajustes de accesibilidad del sistema. */
class OpenAccessibilitySettings2(
    private val context: Context,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        IntentLauncher.launch(
            context,
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
        )
    }
}
