/*
 * Copies typed name text into state unchanged, unlike the email handler, which trims.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class NameChangeLambda(private val name: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) { name.value = text }
}
