package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import platform.IntentLauncher

/** Abre los ajustes de Accesibilidad desde la tarjeta "Ayuda apagada". */
class OpenAccessibilitySettings(val ctx: Context) : () -> Unit {
    /**
     * The app cannot switch the service on itself; the user must do it on this system screen.
     */
    override fun invoke() {
        IntentLauncher.launch(ctx, Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
