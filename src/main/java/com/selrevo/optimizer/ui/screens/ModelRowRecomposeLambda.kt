/*
 * Wraps one model row's arguments as a function of a Composer and flags, so the row can be
 * composed into whichever composer is passed.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composer
import app.api.CatalogModel
import app.support.CommonHelpers
import com.selrevo.optimizer.ui.components.composeInto

class ModelRowRecomposeLambda(
    private val model: CatalogModel,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // composeInto draws the row there with the stored model, selection and click action.
        composeInto(composer) { CommonHelpers.ModelRow(model, selected, onClick) }
    }
}
