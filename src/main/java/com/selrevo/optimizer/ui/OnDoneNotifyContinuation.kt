package com.selrevo.optimizer.ui

/**
 * Invoca o callback `onDone` depois do registo.
 */
internal suspend fun onDoneNotifyContinuation(onDone: () -> Unit) {
    // registerContinuation calls this inside a Main context.
    onDone()
}
