package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import onboarding.BrandStepScreen
import onboarding.ModelStepScreen
import errors.ErrorStep2
import errors.ErrorStep3
import errors.ErrorStep4

@Composable
internal fun StepDestinationContent(vm: AuthViewModel, step: State<OnboardingStep>) {
        // Covers every OnboardingStep value, so each step maps to exactly one screen.
        when (step.value) {
                OnboardingStep.STEP1_BRAND -> BrandStepScreen(vm)
                OnboardingStep.STEP2_MODEL -> ModelStepScreen(vm)
                OnboardingStep.ERROR_DIALOG_STEP2 -> ErrorStep2(vm)
                OnboardingStep.ERROR_DIALOG_STEP3 -> ErrorStep3(vm)
                OnboardingStep.ERROR_DIALOG_STEP4 -> ErrorStep4(vm)
                // DONE draws nothing here because the redirect effect sends that state to home.
                OnboardingStep.DONE -> Unit
        }
}
