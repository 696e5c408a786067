/*
 * Writes typed email text into state with surrounding whitespace trimmed.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class EmailChangeLambda(private val email: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) { email.value = text.trim() }
}
