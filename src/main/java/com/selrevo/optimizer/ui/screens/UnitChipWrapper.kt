/*
 * Forwards text, selected and onClick to UnitChip; as a RowScope extension it can only be called
 * inside a Row's content.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.UnitChipWrapper(text: String, selected: Boolean, onClick: () -> Unit) =
        UnitChip(
            text = text,
            selected = selected,
            onClick = onClick,
        )
