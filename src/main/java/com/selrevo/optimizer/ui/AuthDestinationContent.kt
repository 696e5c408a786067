package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composable
import com.selrevo.optimizer.ui.screens.AuthScreen

@Composable
internal fun AuthDestinationContent(vm: AppViewModel) {
        // The sign-in route renders AuthScreen with the shared view model.
        AuthScreen(vm)
}
