/*
 * Renders the onboarding screen for the current step, and shows a different screen whenever the
 * step state changes.
 */
package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.support.CommonHelpers
import com.selrevo.optimizer.ui.screens.CostsStep
import com.selrevo.optimizer.ui.screens.PermissionsStep

@Composable
internal fun StepDestinationContent(vm: AppViewModel, step: State<OnboardingStep>) {
        when (step.value) {
                OnboardingStep.BRAND -> CommonHelpers.BrandStep(vm)
                OnboardingStep.MODEL -> CommonHelpers.ModelStep(vm)
                OnboardingStep.COSTS -> CostsStep(vm)
                OnboardingStep.PERMISSIONS -> PermissionsStep(vm)
                // DONE draws nothing here, because AuthRedirectEffect moves a finished user to the
                // home route.
                OnboardingStep.DONE -> Unit
        }
}
