/*
 * Click handler that moves onboarding to the BRAND step through the view model's setStep.
 */
package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.OnboardingStep

internal class OpenBrandAction(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() {
        vm.setStep(OnboardingStep.BRAND)
    }
}
