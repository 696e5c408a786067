/*
 * Logout callback that sets the just-logged-out flag, clears stored preferences, and resets user,
 * slot and license in the UI state. It then sends onboarding back to the BRAND step.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import app.api.License
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.OnboardingStep
import kotlinx.coroutines.flow.update

class LogoutAction(
    private val vm: AppViewModel,
    private val justLoggedOut: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        justLoggedOut.value = true
        vm.prefs.clear()
        vm.uiStateMutable.update {
            it.copy(
                user = null, slot = null, license = License.UNKNOWN,
            )
        }
        vm.setStep(OnboardingStep.BRAND)
    }
}
