@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // ColumnScopeInstance, for the form's weight

package shared

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.components.composeInto
import com.selrevo.optimizer.ui.screens.VehicleForm

/** Shared screen parts in the form lowered code calls them: a Composer, change flags and default flags last. */
object SharedUi {
    /** LifecycleResumeEffect: [effects] runs on every resume; a null [lifecycleOwner] means the local one. */
    fun lifecycleEffect(
        key: Any?,
        lifecycleOwner: LifecycleOwner?,
        effects: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeInto(composer) {
        LifecycleResumeEffect(key, lifecycleOwner ?: LocalLifecycleOwner.current, effects)
    }

    /**
     * The vehicle edit form; in the screen's column it takes the height left, so the buttons after
     * it stay on screen.
     */
    fun vehicleForm(vm: AppViewModel, composer: Composer, changed: Int) =
        composeInto(composer) { VehicleForm(vm, with(ColumnScopeInstance) { Modifier.weight(1f) }) }
}
