package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.work.z_2
import com.selrevo.optimizer.ui.AppViewModel

@Composable
internal fun ScreenWithBackContent(vm: AppViewModel, onBack: () -> Unit) {
    z_2.e(vm, onBack, currentComposer, 0)
}
