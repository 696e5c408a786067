package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import platform.IntentLauncher

/** Re-abre Accesibilidad por si el usuario necesita apagar/volver a encender. */
class ReconnectAccessibilitySettings(val ctx: Context) : () -> Unit {
    /**
     * Opens the same system screen as OpenAccessibilitySettings, where the user can toggle the
     * service off and on.
     */
    override fun invoke() {
        IntentLauncher.launch(ctx, Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
