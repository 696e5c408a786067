package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.MutableState
import app.api.FaqItem

/** Acción que abre o cierra la respuesta de una pregunta frecuente en [SupportScreen]. */
class ToggleOpenItemAction(
    private val item: FaqItem,
    private val openId: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        // Tapping the open item closes it by setting null. Tapping any other item opens that one,
        // so at most one answer is open at a time.
        openId.value = if (openId.value == item.id) null else item.id
    }
}
