/*
 * Callback that moves the onboarding flow to the model step through the view model.
 */
package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.OnboardingStep

class OpenModelPickerAction(val vm: AppViewModel) : Function0<Unit> {
    override operator fun invoke() {
        vm.setStep(OnboardingStep.MODEL)
    }
}
