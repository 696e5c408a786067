/*
 * Composable entry that shows the plan screen by handing the view model and back callback to
 * Home.PlanScreen.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.selrevo.optimizer.ui.AppViewModel

@Composable
internal fun PlanScreenContent(vm: AppViewModel, onBack: () -> Unit) {
    Home.PlanScreen(vm, onBack, currentComposer, 0)
}
