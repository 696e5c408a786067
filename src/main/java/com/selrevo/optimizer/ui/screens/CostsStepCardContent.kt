/*
 * Builds a card body: a row with a control fed by useCatalog and a remembered UseCatalogToggle
 * callback, a 12 dp gap and a nested column with a title and a description from draft. Below the
 * row it adds a panel with KmPerGallonText, but only while useCatalog is true and kmPerLiter is
 * positive. Row and column nodes are each opened with startReusableNode and filled through the
 * same setters in the same order. They are closed with endNode in reverse order, so the column
 * sits inside the row and the panel comes after both.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.G1_2
import lowered.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import lowered.Updater
import lowered.ComposableLambdaKt
import com.selrevo.optimizer.ui.VehicleDraft
import nodes.NodeOutlines
import com.selrevo.optimizer.ui.components.slotContent
import lowered.getApplier
import lowered.getCurrentCompositionLocalMap
import lowered.getEmpty
import lowered.getInserting
import lowered.getSkipping
import androidx.compose.material3.fields.*

/** Contenido de la tarjeta "Usar el dato de fábrica" en CostsStep. */
class CostsStepCardContent(
    private val kmPerLiter: Double,
    private val useCatalog: MutableState<Boolean>,
    private val draft: State<VehicleDraft>,
    private val kmPerGallon: Double,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags mark no input as changed and the composer allows skipping, the
        // whole group is skipped and the earlier output stays; otherwise every step below runs
        // again.
        if (((changed and 0x51) == 16) && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Tracing starts only when a trace is active and is closed by the matching
            // traceEventEnd at the bottom, so the two checks must stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-108034280, changed, -1, "com.selrevo.optimizer.ui.screens.CostsStep.<anonymous>.<anonymous> (Setup.kt:167)")
            }
            val rowAlignment = Alignment.CenterVertically
            val modifier = Modifier
            val fillElement: Modifier = Modifier.fillMaxWidth()
            val useCatalogState = useCatalog
            val draftState = draft
            // Fila: switch a la izquierda, textos a la derecha
            val rowMeasurePolicy = androidx.compose.foundation.layout.Y_2.a(Arrangement.Start, rowAlignment, composer, 48)
            // The key hash, the locals and the materialized modifier are read before the node is
            // started, because they belong to the position where the row node goes.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val rowModifier = androidx.compose.ui.a_2.d(composer, fillElement)
            val nodeFactory = androidx.compose.ui.node.l_2.b
            // A null applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a node is created from nodeFactory; on later passes the node
            // already in this slot is reused, and only the values written by the setters below
            // change.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val setMeasurePolicy = androidx.compose.ui.node.l_2.e
            Updater.set_impl_2(rowComposer, rowMeasurePolicy, setMeasurePolicy)
            val setCompositionLocalMap = androidx.compose.ui.node.l_2.d
            Updater.set_impl_2(rowComposer, currentCompositionLocalMap, setCompositionLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
            // The key hash is written only while inserting or when the remembered value differs; a
            // newly inserted row always gets it, and an unchanged one is left as is.
            if (rowComposer.getInserting() || rowComposer.rememberedValue() != compositeKeyHash) {
                NodeOutlines.setCompositeKeyHash(compositeKeyHash, rowComposer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.l_2.c
            Updater.set_impl_2(rowComposer, rowModifier, setModifier)
            val rowScope = androidx.compose.foundation.layout.c0_2.a
            val checked = useCatalogState.value
            // The replace group isolates the slot for the callback, which is built only when that
            // slot is empty, so recompositions hand the control the same instance.
            composer.startReplaceGroup(-360052786)
            var onCheckedChange = composer.rememberedValue()
            if (onCheckedChange == Composer.Companion.getEmpty()) {
                onCheckedChange = UseCatalogToggle(useCatalogState)
                composer.updateRememberedValue(onCheckedChange)
            }
            // The remembered slot is untyped, so the value is cast back to the callback type
            // before use.
            val onCheckedChangeAction = onCheckedChange as (Boolean) -> Unit
            composer.endReplaceGroup()
            androidx.compose.material3.x1_2.a(checked, onCheckedChangeAction, null, null, false, null, null, composer, 48, 124)
            androidx.compose.foundation.layout.b_2.b(modifier.width(12.dp), composer, 6)
            // Columna con el título y la descripción del dato de fábrica
            val columnModifier = androidx.compose.foundation.layout.b0_2.a(rowScope)
            // The column reuses nodeFactory and the setters taken for the row, and goes through
            // the same start, create-or-reuse and set sequence.
            val columnMeasurePolicy = androidx.compose.foundation.layout.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val columnMaterializedModifier = androidx.compose.ui.a_2.d(composer, columnModifier)
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            Updater.set_impl_2(columnComposer, columnMeasurePolicy, setMeasurePolicy)
            Updater.set_impl_2(columnComposer, columnCompositionLocalMap, setCompositionLocalMap)
            if (columnComposer.getInserting() || columnComposer.rememberedValue() != columnKeyHash) {
                NodeOutlines.setCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(columnComposer, columnMaterializedModifier, setModifier)
            G1_2.b("Usar el dato de fábrica", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, androidx.compose.material3.u0_2.l(composer).titleMedium, composer, 6, 0, 65534)
            // A blank modelName falls back to the generic text; with brandName "A" and modelName
            // "B" the result is "El de tu A B".
            val description = if (!draftState.value.modelName.isBlank())
                "El de tu " + draftState.value.brandName + " " + draftState.value.modelName
            else
                "El de un carro parecido al tuyo"
            val descriptionStyle = androidx.compose.material3.u0_2.l(composer).bodySmall
            G1_2.b(description, null, androidx.compose.material3.u0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530)
            // The first endNode closes the column and the second closes the row; dropping or
            // swapping one would nest the panel below in the wrong node.
            composer.endNode()
            composer.endNode()
            // The panel needs both conditions: with kmPerLiter at 0.0 it stays hidden even while
            // the toggle state is true. Its content lambda is remembered under a fixed key and
            // only shows kmPerGallon.
            if (useCatalog.value && kmPerLiter > 0.0) {
                androidx.compose.material3.t1_2.a(null, androidx.compose.foundation.shape.RoundedCornerShape(10), androidx.compose.material3.u0_2.k(composer).c, 0L,
                        0.0f, 0.0f,
                        ComposableLambdaKt.rememberComposableLambda(-1968374194, true, slotContent { KmPerGallonText(kmPerGallon) }, composer, 54),
                        composer, 12582912, 121)
            }
            // Closes the trace section opened at the top of this branch.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
