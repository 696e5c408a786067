/*
 * Recomputes the location and notification flags by querying ctx for each permission whenever a
 * permission request reports back.
 */
package com.selrevo.optimizer.ui.screens

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class PermissionResultCallback(
    private val ctx: Context,
    private val location: MutableState<Boolean>,
    private val notif: MutableState<Boolean>,
) : (Map<String, Boolean>) -> Unit {

    override fun invoke(map: Map<String, Boolean>) {
        // Location counts as granted when either coarse or fine access is granted.
        location.value = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        // Below API 33 (TIRAMISU) notifications need no runtime permission, so the flag is set
        // true without a check.
        notif.value = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}
