/*
 * Pick callback for one catalog model: clears the don't-know flag first, then applies
 * ModelCopyAction for that model.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel
import app.api.CatalogModel

internal class ModelPickAction(private val viewModel: AppViewModel,
  private val dontKnow: MutableState<Boolean>,
  private val model: CatalogModel) : () -> Unit {
  override fun invoke() {
    dontKnow.value = false
    viewModel.updateVehicleForm(ModelCopyAction(model))
  }
}
