package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import shared.SectionCard

/**
 * Thin wrapper that renders the card through ErrorMessages.PermCard.
 */
@Composable
fun PermCardRecompose(item: PermItem) {
    SectionCard { PermCardContent(item) }
}
