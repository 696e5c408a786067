/* Stand-in: navigation-compose's minified navigators (g ComposeNavGraphNavigator) and composable destination builder (j_2). */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigators

fun g(navigators: Navigators): NavGraphNavigator = ComposeNavGraphNavigator(navigators.provider)

/**
 * The composable(route){} destination builder: h to k are the enter, exit, pop-enter and
 * pop-exit transitions; l, the size transform, has no place in navigation 2.7.7's destination.
 */
class j_2(private val navigator: ComposeNavigator, private val route: String?, private val content: ComposableLambda) {
    var h: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
    var i: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
    var j: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
    var k: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
    var l: Any? = null

    /** build() */
    fun a(): NavDestination =
        ComposeNavigator.Destination(navigator) { entry -> content(this, entry, currentComposer, 0) }.also {
            it.route = route
            it.enterTransition = h
            it.exitTransition = i
            it.popEnterTransition = j
            it.popExitTransition = k
        }
}
