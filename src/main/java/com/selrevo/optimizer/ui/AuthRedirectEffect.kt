/*
 * Picks one route from sign-in and onboarding state, checking sign-in first, then navigates there
 * while popping the whole back stack, so Back cannot return to a route the state has moved past.
 */
package com.selrevo.optimizer.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController

// Moves to the route that fits the sign-in and onboarding state, unless already there.
internal fun AuthRedirectEffect(
        nav: NavController,
        state: State<UiState>,
        step: State<OnboardingStep>
) {
        // No redirect while state is loading.
        if (state.value.loading) return

        val target = when {
                state.value.user == null -> "auth"
                step.value != OnboardingStep.DONE -> "onboarding"
                else -> "home"
        }

        val currentRoute = nav.currentBackStackEntry?.destination?.route
        if (currentRoute == target) return

        nav.navigate(target) {
                popUpTo(nav.graph.startDestinationId) { inclusive = true }
                launchSingleTop = true
        }
}
