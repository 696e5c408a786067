/*
 * Builds the app shell, a Scaffold with a snackbar host around a NavHost of six routes that starts
 * at "auth". Two effects drive it. One hands navigation to AuthRedirectEffect whenever loading,
 * user or slot presence, needsSetup or the onboarding step changes. The other shows the state's
 * message through the snackbar. The Home screen's callbacks push the plan, support and vehicle
 * routes, and each of those screens pops back when its back callback runs.
 */
package com.selrevo.optimizer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.selrevo.optimizer.ui.screens.Home
import kotlinx.coroutines.flow.first

@Composable
fun SelrevoAppScaffoldContent(
    state: State<UiState>,
    step: State<OnboardingStep>,
    nav: NavHostController,
    snackbar: SnackbarHostState,
    vm: AppViewModel,
) {
    // Re-evaluate the start route whenever auth or onboarding state changes
    LaunchedEffect(state.value.loading, state.value.user != null, state.value.slot != null, state.value.needsSetup, step.value) {
        // Keys track only whether user and slot are present, so changes inside either object don't
        // restart this effect. A restore with nothing to load can end before the NavHost sets its
        // graph, so the redirect waits for the first destination.
        nav.currentBackStackEntryFlow.first()
        AuthRedirectEffect(nav, state, step)
    }
    // Keyed on the message, so a new value cancels any running snackbar effect and starts another,
    // while the same message set twice in a row does not restart it.
    LaunchedEffect(state.value.message) {
        ShowMessageSnackbarEffect(state, snackbar, vm)
    }

    // Each navigate call pushes a new back-stack entry above home, which the target screen later
    // removes with popBackStack.
    val onPlan = { nav.navigate("plan") }
    val onSupport = { nav.navigate("support") }
    val onVehicle = { nav.navigate("vehicle") }

    Scaffold(
        snackbarHost = { SnackbarHostContent(snackbar) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Every graph begins at "auth"; moving on to onboarding or home is left to the
            // redirect effect keyed above, once the first destination exists.
            NavHost(navController = nav, startDestination = "auth") {
                composable("auth") {
                    AuthDestinationContent(vm)
                }
                composable("onboarding") {
                    StepDestinationContent(vm, step)
                }
                composable("home") {
                    Home.HomeScreen(vm, onPlan, onSupport, onVehicle, currentComposer, 0)
                }
                // popBackStack returns to whichever entry lies beneath, which is home when the
                // route was opened from the Home callbacks.
                composable("plan") { Home.PlanScreen(vm, { nav.popBackStack() }, currentComposer, 0) }
                composable("support") { Home.SupportScreen(vm, { nav.popBackStack() }, currentComposer, 0) }
                composable("vehicle") { Home.VehicleScreen(vm, { nav.popBackStack() }, currentComposer, 0) }
            }
        }
    }
}
