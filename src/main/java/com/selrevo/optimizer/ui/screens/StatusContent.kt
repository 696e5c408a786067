package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.messages.ErrorMessages

@Composable
internal fun StatusContent(done: Boolean) {
    // Renders from done alone; no other state is read here.
    ErrorMessages.DoneIndicator(done)
}
