/*
 * Switch callback that stores the checked flag directly into the shared useCatalog state.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

internal class UseCatalogToggle(
    private val useCatalog: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        useCatalog.value = checked
    }
}
