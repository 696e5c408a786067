package com.selrevo.optimizer

import android.content.Context

/** The optimizer's on/off switch, as stored for InDriverAccessibilityService (on by default). */
object OptimizerPrefs {
    fun isEnabled(ctx: Context): Boolean =
        ctx.getSharedPreferences(InDriverAccessibilityService.PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(InDriverAccessibilityService.PREF_OPTIMIZER_ENABLED, true)

    fun isOptimizerEnabled(ctx: Context): Boolean = isEnabled(ctx)
}
