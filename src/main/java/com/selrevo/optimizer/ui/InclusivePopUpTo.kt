/*
 * Popup options that also pop the destination named in popUpTo.
 */
package com.selrevo.optimizer.ui

import androidx.navigation.PopUpToBuilder

object InclusivePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
