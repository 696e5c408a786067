package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.runtime.State
import com.selrevo.optimizer.ui.UiState

internal class OpenPlanClickHandler(private val onOpenPlan: () -> Unit,
  private val ctx: Context,
  private val state: State<UiState>) : () -> Unit {
  override fun invoke() {
    // With an active license the plan opens. Otherwise the pricing page opens on the web.
    if (state.value.license.allowed) onOpenPlan()
    else Home.openPricingPage(ctx)
  }
}
