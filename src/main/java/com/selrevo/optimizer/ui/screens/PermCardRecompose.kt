package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import setup.ErrorMessages

/**
 * Thin wrapper that renders the card through ErrorMessages.PermCard.
 */
@Composable
fun PermCardRecompose(item: PermItem) {
    ErrorMessages.PermCard(item)
}
