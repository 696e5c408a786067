/*
 * Places the snackbar host that displays whatever the given SnackbarHostState is asked to show.
 */
package com.selrevo.optimizer.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SnackbarHostContent(snackbar: SnackbarHostState) {
    SnackbarHost(hostState = snackbar)
}
