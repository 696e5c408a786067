package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composer
import com.selrevo.optimizer.ui.components.composeInto

/**
 * Bit 0 forces Screen to recompose; the incoming d is ignored.
 */
class ScreenRecomposeLambda(val vm: AppViewModel, val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, d: Int) = composeInto(c) { Screen(vm) }
}
