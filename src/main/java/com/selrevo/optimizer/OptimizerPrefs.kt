package com.selrevo.optimizer

import android.content.Context

/** The optimizer's on/off switch, as stored for InDriverAccessibilityService (on by default). */
object OptimizerPrefs {
    fun isEnabled(ctx: Context): Boolean =
        ctx.getSharedPreferences("optimizer_prefs", Context.MODE_PRIVATE).getBoolean("optimizer_enabled", true)

    fun isOptimizerEnabled(ctx: Context): Boolean = isEnabled(ctx)
}
