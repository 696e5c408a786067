package system

import android.content.Context
import android.util.Log

object SystemIntents {
    /** Called when the user asks to take the app out of battery optimisation, before the settings open. */
    fun onBatteryOptimizationRequested(ctx: Context) {
        Log.i("SystemIntents", "optimización de batería solicitada para ${ctx.packageName}")
    }
}
