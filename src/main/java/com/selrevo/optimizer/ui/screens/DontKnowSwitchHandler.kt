/*
 * Switch callback: stores the new value, and only when it turns on clears the model through the
 * view model.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel

internal class DontKnowSwitchHandler(private val viewModel: AppViewModel,
  private val dontKnow: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    dontKnow.value = value
    if (value) viewModel.updateVehicleForm(ClearModelAction)
  }
}
