package com.selrevo.optimizer.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

/** The app's one activity: it shows [Screen]. */
class MainActivity : ComponentActivity() {
    private val vm: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Screen(vm) }
    }
}

/** The root: the theme, navigation and snackbar host, with the saved session restored on start. */
@Composable
fun Screen(vm: AppViewModel) {
    MaterialTheme {
        val state = vm.uiState.collectAsState()
        val step = vm.step.collectAsState()
        val nav = rememberNavController()
        val snackbar = remember { SnackbarHostState() }
        LaunchedEffect(vm) { loadingGuard(vm, vm) }
        SelrevoAppScaffoldContent(state, step, nav, snackbar, vm)
    }
}
