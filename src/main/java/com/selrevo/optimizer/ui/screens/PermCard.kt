package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import shared.SectionCard

/**
 * Thin wrapper that renders the card in a SectionCard through PermCardContent.
 */
@Composable
fun PermCard(item: PermItem) {
    SectionCard { PermCardContent(item) }
}
