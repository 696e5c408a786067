/* Stand-in: navigation's minified NavGraphBuilder (Q_2), NavHostController (U_2) and NavigatorProvider members, handed on to navigation 2.7.7. */
package androidx.navigation

import android.content.Context
import kotlin.reflect.KClass

/** NavGraphBuilder with f = its navigator provider and h = its destinations. */
class Q_2(val builder: NavGraphBuilder) {
    val f: Navigators get() = Navigators(builder.provider)
    val h: Destinations get() = Destinations(builder)

    class Destinations(private val builder: NavGraphBuilder) {
        fun add(destination: NavDestination): Boolean {
            builder.addDestination(destination)
            return true
        }
    }
}

/** NavHostController with v = its navigator provider. */
class U_2(context: Context) : NavHostController(context) {
    val v: Navigators get() = Navigators(navigatorProvider)
}

/** A NavigatorProvider's addNavigator (a) and getNavigator (b). */
class Navigators(val provider: NavigatorProvider) {
    fun a(navigator: Navigator<out NavDestination>): Navigator<out NavDestination>? = provider.addNavigator(navigator)

    fun <T : Navigator<*>> b(navigatorClass: KClass<T>): T = provider.getNavigator(navigatorClass.java)
}
