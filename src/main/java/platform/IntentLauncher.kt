package platform

import android.content.Context
import android.content.Intent
import com.selrevo.optimizer.ui.AppViewModel

/** Opens other screens and apps from the UI. */
object IntentLauncher {
    fun launch(ctx: Context, intent: Intent) {
        ctx.startActivity(intent)
    }

    /** Opens the target app; does nothing when it is not installed. */
    fun launch(ctx: Context) {
        val intent = ctx.packageManager.getLaunchIntentForPackage(AppViewModel.MARKETPLACE_PACKAGE) ?: return
        launch(ctx, intent)
    }
}
