package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import app.api.BodyType
import app.support.CommonHelpers
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft

/**
 * Contenido visual de cada item del LazyRow: el tipo de carrocería
 * en la posición indicada.
 */
@Composable
fun BodyTypeItemContent(items: List<BodyType>, index: Int, draftDelegate: State<VehicleDraft>, vm: AppViewModel) {
    val draft by draftDelegate
    val bt = items[index]
    // Selection is by slug equality. A draft bodyType matching no slug leaves every chip
    // unselected.
    val isSelected = bt.slug == draft.bodyType
    // A new action is built for each chip from its own vm and bt.
    CommonHelpers.BodyTypeChip(bt, isSelected, SelectBodyTypeAction(vm, bt))
}
