/*
 * Click handler that moves onboarding to the COSTS step by calling the view model's setStep.
 */
package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.OnboardingStep

internal class OpenCostsAction(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() {
        vm.setStep(
            step = OnboardingStep.COSTS,
        )
    }
}
