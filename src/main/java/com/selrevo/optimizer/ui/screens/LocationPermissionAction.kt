/*
 * Callable action that asks the system, through a Compose result launcher, for location access.
 */
package com.selrevo.optimizer.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher

internal class LocationPermissionAction(
    private val permLauncher: ManagedActivityResultLauncher<Array<String>, *>,
) : () -> Unit {
    override fun invoke() {
        // Both permissions go in one request so the user may grant approximate location only.
        permLauncher.launch(
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
    }
}
