/*
 * Emits a horizontal card: an image loaded from silhouetteUrl, a fixed spacer, then a column of
 * two text lines built from the vehicle draft. The class is the three-argument composable body
 * itself, so a caller invokes it with a Composer as the second argument and the changed flags as
 * the third. The row and column nodes are each created on first insertion or reused afterwards,
 * then receive their measure policy, composition locals, key hash and modifier through shared
 * setters. The second text line depends on the dontKnow flag, which takes precedence over whatever
 * model the draft holds.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.material3.G1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import lowered.Updater
import com.selrevo.optimizer.ui.VehicleDraft
import androidx.compose.material3.fields.*

class ModelSilhouetteCard(
    private val currentBody: String,
    private val silhouetteUrl: String,
    private val draft: State<VehicleDraft>,
    private val dontKnow: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Unit> {
    // p2 must be a Composer and p3 an Int; any other type makes the casts throw
    // ClassCastException.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = p3 as Int
        // When the changed flags masked with 0x51 equal 16 and the composer is skipping, the
        // previous output is kept and nothing below runs, so no state is read on that pass.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end of the trace are each guarded by isTraceInProgress, so they pair up
            // while tracing stays on.
            if (isTraceInProgress()) {
                traceEventStart(-1216243542, changed, -1,
                    "com.selrevo.optimizer.ui.screens.ModelStep.<anonymous>.<anonymous> (Onboarding.kt:276)")
            }
            // Row node: silhouette image, spacer, then a weighted column with the brand and model texts
            val verticalAlignment = Alignment.CenterVertically
            val modifier = Modifier
            val rowPolicy = androidx.compose.foundation.layout.Y_2.a(Arrangement.Start,
                verticalAlignment, composer, 48)
            // The key hash and locals map describe the current position in the composition and are
            // captured before the node opens, because they are written into it below.
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val constructor = androidx.compose.ui.node.l_2.b
            // The applier check runs before startReusableNode, so an invalid setup fails before
            // any node is opened.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a node is built with the shared constructor; on later passes
            // useNode takes the node already in place, so the row keeps its identity across
            // recompositions.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy = androidx.compose.ui.node.l_2.e
            // Setters are applied in a fixed order (measure policy, locals, key hash, modifier),
            // and the same setter references are reused for the column below.
            Updater.set_impl_2(rowUpdater, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.l_2.d
            Updater.set_impl_2(rowUpdater, rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.l_2.f
            // The key hash is written only when inserting or when the remembered value differs, so
            // an unchanged hash causes no node update on recomposition.
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                rowUpdater.updateRememberedValue(rowKeyHash)
                rowUpdater.apply(rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.l_2.c
            Updater.set_impl_2(rowUpdater, rowModifier, setModifier)
            val rowScope = androidx.compose.foundation.layout.c0_2.a
            // The content description embeds currentBody, e.g. "Silueta de sedán" when currentBody
            // is "sedán"; the size is fixed at 120 by 64 dp whatever image loads.
            coil.compose.u_2.b(silhouetteUrl, "Silueta de $currentBody",
                modifier.size(120.dp, 64.dp), composer, 1573248)
            androidx.compose.foundation.layout.b_2.b(modifier.size(14.dp), composer, 6)
            // The column modifier is derived from the row scope value, so it is built while the
            // row node is open and before the column node starts.
            val columnModifier = androidx.compose.foundation.layout.b0_2.a(rowScope)
            val columnPolicy = androidx.compose.foundation.layout.w_2.a(Arrangement.Top,
                Alignment.Start, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // The column uses the same constructor as the row and becomes its child because it
            // starts before the row's endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(columnUpdater, columnPolicy, setMeasurePolicy)
            Updater.set_impl_2(columnUpdater, columnLocals, setLocals)
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                columnUpdater.updateRememberedValue(columnKeyHash)
                columnUpdater.apply(columnKeyHash, setKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnMaterialized, setModifier)
            // Reading draft.value records a state read, so a change to the draft brings this body
            // back into composition.
            val brandName = draft.value.brandName
            // A blank brand, including one of spaces only, shows "Tu vehículo" instead.
            G1_2.b(if (brandName.isBlank()) "Tu vehículo" else brandName, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, androidx.compose.material3.u0_2.l(composer).titleMedium, composer, 0, 0, 65534)
            // When dontKnow is true the model name is ignored; otherwise a blank model name such
            // as "  " falls back to "Elige tu modelo".
            val text = if (dontKnow.value) {
                "Datos estándar de fábrica"
            } else {
                draft.value.modelName.ifBlank { "Elige tu modelo" }
            }
            val modelStyle = androidx.compose.material3.u0_2.l(composer).bodyMedium
            G1_2.b(text, null, androidx.compose.material3.u0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, modelStyle, composer, 0, 0, 65530)
            // The first endNode closes the column and the second closes the row; dropping or
            // reordering one would leave the node tree unbalanced.
            composer.endNode()
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
