package accessibility

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import com.selrevo.optimizer.InDriverAccessibilityService

object AccessibilityChecks {
    /** True when the user has switched InDriverAccessibilityService on in the system's accessibility settings. */
    fun isServiceEnabled(ctx: Context): Boolean {
        val enabled = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?: return false
        val service = ComponentName(ctx, InDriverAccessibilityService::class.java)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }
}
