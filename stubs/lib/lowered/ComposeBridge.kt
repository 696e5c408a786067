/* Stand-in support: the one bridge through which the lowered stand-ins run a real @Composable in a Composer handed to them. */
package lowered

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposeBridge {
    /** Runs [block] as a composable lambda (its own restart group, keyed by [key]) in [composer] and returns its result. */
    @Suppress("UNCHECKED_CAST")
    fun <R> run(composer: Composer, key: Int, block: @Composable () -> R): R =
        composableLambdaInstance(key, true, block).invoke(composer, 0) as R

    /** True when bit [index] of a lowered call's defaults mask says the caller left that argument out. */
    fun omitted(defaults: Int, index: Int): Boolean = defaults and (1 shl index) != 0
}
