package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.internal.composableLambdaInstance
import com.selrevo.optimizer.ui.components.slotContent

/**
 * The home screens' fixed slot contents, as the composable lambda objects that the lowered screens
 * pass on; the labels and the empty FAQ card are the ScreenLambdaSingletons kinds, under their keys.
 */
object HomeContentSlots {
    val headerBadge = slotContent { ScreenLambda.homeScreenLambda() }
    val vehicleButtonContent = composableLambdaInstance(261138272, false, ScreenLambdaSingletons.editButtonLambda)
    val logoutLabel = composableLambdaInstance(-1480366955, false, ScreenLambdaSingletons.logoutButtonLambda)
    val emptyFaqContent = composableLambdaInstance(-1527384645, false, ScreenLambdaSingletons.emptyStateLambda)
    val backLabel = composableLambdaInstance(-336643069, false, ScreenLambdaSingletons.backButtonLambda)
}
