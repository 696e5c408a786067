package com.selrevo.optimizer.ui.screens

/** Hands the country code of the tapped option to the picker's callback. */
class CountryPickAction(private val onPick: (String) -> Unit, private val code: String) : () -> Unit {
    override fun invoke() = onPick(code)
}
