package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composable
import com.selrevo.optimizer.ui.screens.AuthScreen

@Composable
internal fun HomeDestinationContent(vm: AppViewModel) {
        // Home renders AuthScreen with the shared view model.
        AuthScreen(vm)
}
