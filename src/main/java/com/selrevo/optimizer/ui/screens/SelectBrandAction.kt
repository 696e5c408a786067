package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.OnboardingStep

/**
 * Callback estable por item (una clase con invoke()) que lleva al paso de
 * selección de marca.
 */
class SelectBrandAction(val vm: AppViewModel) : () -> Unit {
    /**
     * This changes only the onboarding step and leaves the vehicle draft untouched.
     */
    override fun invoke() { vm.setStep(OnboardingStep.BRAND) }
}
