/* Stand-in: the Compose runtime facades and Java-style getters Kotlin source cannot reach (ComposablesKt, Updater, EffectsKt, SnapshotStateKt, ComposableLambdaKt, RecomposeScopeImplKt, MutableVector.$stable, CompositionScopedCoroutineScopeCanceller, Composer.getX()), each handed on to the runtime's own. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lowered

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object ComposablesKt {
    /** currentCompositeKeyHash */
    fun getCurrentCompositeKeyHash(composer: Composer, changed: Int): Int = composer.compoundKeyHash

    fun invalidApplier() = androidx.compose.runtime.invalidApplier()
}

/** The Updater value class: constructor_impl gives back the composer, set_impl_2 is Updater.set. */
object Updater {
    fun constructor_impl(composer: Composer): Composer = composer

    @Suppress("UNCHECKED_CAST")
    fun <V> set_impl_2(composer: Composer, value: V, block: Any.(V) -> Unit) =
        androidx.compose.runtime.Updater<Any>(composer).set(value, block)
}

object EffectsKt {
    /**
     * The changed flags are ignored here, and the effect runs inside its own restart group keyed
     * 0x1aec7e, whereas the runtime's LaunchedEffect runs directly in the caller's group.
     */
    fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.run(composer, 0x1aec7e) { LaunchedEffect(key1, block) }

    fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)
}

object SnapshotStateKt {
    /**
     * The changed and defaults masks are ignored here, and a null context stands for an omitted
     * one. Both this stub and the runtime collect with EmptyCoroutineContext when no context is
     * given.
     */
    fun <T> collectAsState(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<T> =
        ComposeBridge.run(composer, 0xc011ec) { flow.collectAsState(context ?: EmptyCoroutineContext) }

    fun <T> rememberUpdatedState(value: T, composer: Composer, changed: Int): State<T> =
        ComposeBridge.run(composer, 0x0bda7e) { rememberUpdatedState(value) }
}

object ComposableLambdaKt {
    fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
        composableLambda(composer, key, tracked, block)
}

object RecomposeScopeImplKt {
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

/** Only the compiler's stability field, read from the runtime class. */
object MutableVector {
    val `$stable`: Int = androidx.compose.runtime.collection.MutableVector::class.java.getField("\$stable").getInt(null)
}

/** Cancels the composition's coroutine scope when the remembered value leaves the composition. */
class CompositionScopedCoroutineScopeCanceller(val coroutineScope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = coroutineScope.cancel()

    override fun onAbandoned() = coroutineScope.cancel()
}

fun Composer.getSkipping(): Boolean = skipping

fun Composer.getInserting(): Boolean = inserting

fun Composer.getApplier(): Applier<*>? = applier

fun Composer.getCurrentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.Companion.getEmpty(): Any = Composer.Empty
