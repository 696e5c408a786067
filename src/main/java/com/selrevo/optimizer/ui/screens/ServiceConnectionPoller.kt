/*
 * Polls the service's static instance once a second and mirrors whether it is non-null into a
 * state flag.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import com.selrevo.optimizer.InDriverAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ServiceConnectionPoller(private val serviceConnected: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // Loops until cancelled; delay is where cancellation takes effect.
    while (true) {
      serviceConnected.value = InDriverAccessibilityService.instance != null
      delay(1_000)
    }
  }
}
