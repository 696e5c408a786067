package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composer
import com.selrevo.optimizer.ui.components.composeInto

/**
 * Bit 0 forces Screen to recompose; the incoming force argument is ignored.
 */
class ScreenRecomposeLambda(val vm: AppViewModel, val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) = composeInto(composer) { Screen(vm) }
}
