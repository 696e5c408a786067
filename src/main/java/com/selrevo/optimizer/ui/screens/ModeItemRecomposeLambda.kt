@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.api.CatalogModel
import catalog.CatalogRows
import kotlin.jvm.internal.Lambda

class ModeItemRecomposeLambda(
    private val model: CatalogModel,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        CatalogRows.ModelRow(model, selected, onClick, p1, updateChangedFlags(changed or 0x1))
    }
}
