/*
 * Emits the label of an FAQ item's button by comparing openId with the item's id on every pass, so
 * the label changes in step with the answer that SupportItemContent shows for the same state.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.b0_2
import androidx.compose.material3.G1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import app.api.FaqItem
import lowered.getSkipping

/** Etiqueta ("Ver"/"Cerrar") del botón que abre la respuesta de una pregunta frecuente. */
class SupportToggleLabel(
    private val item: FaqItem,
    private val openId: MutableState<String?>,
) : (b0_2, Composer, Int) -> Unit {
    override fun invoke(scope: b0_2, composer: Composer, changed: Int) {
        // When no input changed and skipping is allowed, the label from the previous pass is kept.
        if (((changed and 0x51) == 16) && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1627606064, changed, -1, "com.selrevo.optimizer.ui.screens.SupportScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Home.kt:410)")
            }
            // Shows "Cerrar" when this item is the open one and "Ver" for any other value,
            // including null.
            G1_2.b(if (openId.value == item.id) "Cerrar" else "Ver", null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
