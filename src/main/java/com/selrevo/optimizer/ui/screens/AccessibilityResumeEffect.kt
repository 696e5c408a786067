/*
 * Refreshes three state flags each time the lifecycle resumes: whether the accessibility service
 * is enabled in settings, whether the service's static instance exists, and whether the optimizer
 * preference is on.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import accessibility.AccessibilityChecks
import com.selrevo.optimizer.InDriverAccessibilityService
import com.selrevo.optimizer.OptimizerPrefs

internal class AccessibilityResumeEffect(private val ctx: Context, private val a11y: MutableState<Boolean>,
  private val serviceConnected: MutableState<Boolean>, private val optimizerEnabled: MutableState<Boolean>) :
  (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
  override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
    a11y.value = AccessibilityChecks.isServiceEnabled(ctx)
    serviceConnected.value = InDriverAccessibilityService.instance != null
    optimizerEnabled.value = OptimizerPrefs.isOptimizerEnabled(ctx)
    // The effect scope requires a pause-or-dispose result; the empty block means nothing is undone
    // on pause.
    return scope.onPauseOrDispose { }
  }
}
