/*
 * Adapts a Boolean callback into writes to showCountryPicker, opening or closing the country
 * picker.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState

class CountryPickerVisibilityLambda(private val showCountryPicker: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) { showCountryPicker.value = visible }
}
