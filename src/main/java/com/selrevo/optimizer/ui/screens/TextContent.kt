/*
 * Composable that shows a message through SetupStatus.MessageText.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.messages.SetupStatus

@Composable
internal fun TextContent(text: String) {
    SetupStatus.MessageText(text)
}
