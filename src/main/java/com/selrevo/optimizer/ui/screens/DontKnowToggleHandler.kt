/*
 * Toggle callback: flips the flag, then clears the model only if the flag is now true; turning it
 * off leaves the form untouched.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.ui.AppViewModel

internal class DontKnowToggleHandler(private val viewModel: AppViewModel,
  private val dontKnow: MutableState<Boolean>) : 
  () -> Unit {
  override fun invoke() {
    dontKnow.value = !dontKnow.value
    if (dontKnow.value) viewModel.updateVehicleForm(ClearModelAction)
  }
}
