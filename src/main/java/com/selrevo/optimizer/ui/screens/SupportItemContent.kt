/*
 * Renders one FAQ item: a header row with the question and a button labelled through
 * SupportToggleLabel, then the answer only when openId holds this item's id. openId is one state
 * shared by the items, and ToggleOpenItemAction either sets it to this id or clears it to null, so
 * it names a single id at a time. The button callback, the label and the answer all read that same
 * state. The row node is closed right after the header, which places the answer after the row
 * instead of inside it.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.G1_2
import lowered.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import lowered.Updater
import lowered.ComposableLambdaKt
import app.api.FaqItem
import nodes.NodeOutlines
import lowered.getApplier
import lowered.getCurrentCompositionLocalMap
import lowered.getEmpty
import lowered.getInserting
import lowered.getSkipping
import androidx.compose.material3.fields.*

/** Contenido de cada pregunta frecuente en [SupportScreen]: encabezado con toggle y respuesta. */
class SupportItemContent(
    private val item: FaqItem,
    private val openId: MutableState<String?>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // With no changed inputs and skipping allowed, the group is skipped and the last header
        // and answer stay as they were.
        if (((changed and 0x51) == 16) && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(2056556945, changed, -1, "com.selrevo.optimizer.ui.screens.SupportScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Home.kt:401)")
            }
            val horizontal: Modifier = Modifier.fillMaxWidth()
            val rowAlignment = Alignment.CenterVertically
            val faqItem = item
            val openIdState = openId
            // Fila de encabezado: pregunta y botón "Ver"/"Cerrar"
            val rowMeasurePolicy = androidx.compose.foundation.layout.Y_2.a(Arrangement.Start, rowAlignment, composer, 48)
            // Key hash, locals and modifier are taken from the composer before the row node is
            // started, since they describe that position.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowCompositionLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val composedModifier = androidx.compose.ui.a_2.d(composer, horizontal)
            val nodeFactory = androidx.compose.ui.node.l_2.b
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // Creates the row node on first composition and reuses the one in this slot
            // afterwards.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            Updater.set_impl_2(rowComposer, rowMeasurePolicy, androidx.compose.ui.node.l_2.e)
            Updater.set_impl_2(rowComposer, rowCompositionLocals, androidx.compose.ui.node.l_2.d)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
            // The key hash is written only on insert or when the stored value differs from the
            // current one.
            if (rowComposer.getInserting() || rowComposer.rememberedValue() != compositeKeyHash) {
                NodeOutlines.setCompositeKeyHash(compositeKeyHash, rowComposer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(rowComposer, composedModifier, androidx.compose.ui.node.l_2.c)
            val rowScope = androidx.compose.foundation.layout.c0_2.a
            val question = faqItem.question
            val questionStyle = androidx.compose.material3.u0_2.l(composer).titleMedium
            G1_2.b(question, androidx.compose.foundation.layout.b0_2.a(rowScope), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, questionStyle, composer, 0, 0, 65532)
            // The callback is rebuilt when faqItem differs from the value recorded at this slot or
            // the slot is empty, so a slot that later gets another item does not keep the old
            // item's callback.
            composer.startReplaceGroup(654435859)
            val itemChanged = composer.changed(faqItem)
            var onToggle = composer.rememberedValue()
            if (itemChanged || onToggle == Composer.Companion.getEmpty()) {
                onToggle = ToggleOpenItemAction(faqItem, openIdState)
                composer.updateRememberedValue(onToggle)
            }
            val onToggleAction = onToggle as () -> Unit
            composer.endReplaceGroup()
            // The button label is a remembered composable lambda whose key matches the one traced
            // in SupportToggleLabel, and it is built from the same item and state.
            androidx.compose.material3.u0_2.g(onToggleAction, null, false, null, null, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1627606064, true, SupportToggleLabel(faqItem, openIdState), composer, 54),
                    composer, 805306368, 510)
            // Closes the header row before the answer, so the answer is laid out after the row in
            // the outer column scope.
            composer.endNode()
            // Compared on every pass: null or another item's id hides the answer, e.g. openId "a"
            // with item.id "b" shows only the header.
            if (openId.value == item.id) {
                androidx.compose.material3.u0_2.c(null, 0.0f,
                        androidx.compose.ui.graphics.w_2.b(0.3f, androidx.compose.material3.u0_2.k(composer).A),
                        composer, 0, 3)
                G1_2.b(item.answer, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.material3.u0_2.l(composer).bodyMedium, composer, 0, 0, 65534)
            }
            // Closes the trace started above, only when a trace is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
