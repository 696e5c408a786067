package com.selrevo.optimizer.ui

import kotlinx.coroutines.CoroutineScope

/** Bloque de corrutina que solo ejecuta el aviso de fin. */
internal fun onDoneCoroutine(onDone: () -> Unit): suspend CoroutineScope.() -> Unit = {
    onDone()
}
