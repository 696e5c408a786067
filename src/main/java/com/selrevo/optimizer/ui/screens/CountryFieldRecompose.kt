/*
 * Passes country, open state and both callbacks unchanged to CountryField, in the same order.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun CountryFieldRecompose(country: String, isOpen: Boolean, onOpenChange: (Boolean)->Unit, onPick: (String)->Unit) {
    CountryField(country, isOpen, onOpenChange, onPick)
}
