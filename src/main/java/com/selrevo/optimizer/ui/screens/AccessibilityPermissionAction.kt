/*
 * Wraps opening the system accessibility settings screen as a function value, usable wherever a ()
 * -> Unit callback is expected.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import platform.IntentLauncher

/** Abre los ajustes de accesibilidad del sistema. */
class AccessibilityPermissionAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Hands the stored context and a flagless, extra-free settings intent to IntentLauncher.
        IntentLauncher.launch(
            context,
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
        )
    }
}
