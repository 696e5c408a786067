/*
 * Stores the chosen country code and hides the picker, so one selection both updates and closes
 * it.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class CountrySelectLambda(private val country: MutableState<String>, private val showCountryPicker: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(code: String) { country.value = code; showCountryPicker.value = false }
}
