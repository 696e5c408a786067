package com.selrevo.optimizer.ui

/**
 * Invoca o callback `onDone`.
 */
internal suspend fun onDoneContinuation(onDone: () -> Unit) {
    // Runs on the caller's dispatcher; this does not switch threads itself.
    onDone()
}
