/*
 * Callable action that asks for permission to post notifications.
 */
package com.selrevo.optimizer.ui.screens

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher

internal class NotificationPermissionAction(
    private val permLauncher: ManagedActivityResultLauncher<Array<String>, *>,
) : () -> Unit {
    override fun invoke() {
        // The runtime notification permission exists from API 33; on older systems invoke does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permLauncher.launch(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
        }
    }
}
