package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.runtime.State
import androidx.work.z_2
import com.selrevo.optimizer.ui.UiState

internal class OpenPlanClickHandler(private val onOpenPlan: () -> Unit,
  private val ctx: Context,
  private val state: State<UiState>) : () -> Unit {
  override fun invoke() {
    // With an active license the plan opens. Otherwise z_2.h is called with the context.
    if (state.value.license.allowed) onOpenPlan()
    else z_2.h(ctx)
  }
}
