package com.selrevo.optimizer.ui

import androidx.compose.runtime.Composer
import lowered.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Bit 0 forces Screen to recompose; the incoming d is ignored.
 */
class ScreenRecomposeLambda(val vm: AppViewModel, val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, d: Int) = Screen(vm, c, updateChangedFlags(changed or 1))
}
