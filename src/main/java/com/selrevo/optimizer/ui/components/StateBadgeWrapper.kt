/*
 * Binds a state string and an allowed flag, so that PlanBadge(state, allowed) becomes a
 * no-argument composable.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.runtime.Composable

internal class StateBadgeWrapper(
    private val state: String,
    private val allowed: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlanBadge(state, allowed)
    }
}
