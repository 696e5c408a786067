/*
 * Stores a body type, its selected flag and click handler, passing them to
 * CommonHelpers.BodyTypeChip when composed.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.api.BodyType
import app.support.CommonHelpers

class BodyTypeChipWrapper(private val bodyType: BodyType, private val selected: Boolean, private val onClick: () -> Unit) {
    @Composable operator fun invoke() = CommonHelpers.BodyTypeChip(bodyType, selected, onClick)
}
