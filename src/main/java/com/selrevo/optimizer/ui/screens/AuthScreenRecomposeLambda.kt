/*
 * Wraps AuthScreen as a two-argument function of Composer and Int that composes AuthScreen for the
 * stored view model through composeInto when invoked.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composer
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.components.composeInto

class AuthScreenRecomposeLambda(
    private val vm: AppViewModel,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        composeInto(composer) { AuthScreen(vm) }
    }
}
