/*
 * Change callback that writes each new value into the query state it holds.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class QueryChangeHandler(val query: MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        query.value = value
    }
}
