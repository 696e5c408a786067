/*
 * Composable that shows a done indicator through SetupStatus.DoneIndicator.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.messages.SetupStatus

@Composable
internal fun StatusContent(done: Boolean) {
    SetupStatus.DoneIndicator(done)
}
