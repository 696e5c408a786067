package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composer
import lowered.RecomposeScopeImplKt
import com.selrevo.optimizer.ui.AppViewModel

/** Vuelve a componer la pantalla con el ViewModel y el callback de vuelta recibidos. */
class SupportScreenRecomposeLambda(
    private val vm: AppViewModel,
    private val onBack: Function0<Unit>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored. The stored flags are passed on with the lowest bit set,
        // so every call sees the same flags.
        Home.SupportScreen(vm, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
