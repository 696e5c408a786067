/*
 * Draws the "don't know my car's data" option of the model step and, when that option is on, a
 * horizontal body-type picker. The row and its checkbox read the same dontKnow state but send taps
 * to two handlers: DontKnowToggleHandler for the whole row and DontKnowSwitchHandler for the
 * checkbox, each given the view model. The picker's items come from BodyTypesLazyRow, which
 * receives the bodyTypes list, the current draft and the view model.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft
import androidx.compose.foundation.lazy.LazyRow
import app.api.BodyType

internal class ModelStepFormContent(
    private val vm: AppViewModel,
    private val dontKnow: MutableState<Boolean>,
    private val bodyTypes: MutableState<List<BodyType>>,
    private val draft: State<VehicleDraft>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // With the whole row clickable, a tap on the text also reaches DontKnowToggleHandler, not
        // only a tap on the box.
        Row(
            modifier = Modifier.clickable(onClick = DontKnowToggleHandler(vm, dontKnow)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = dontKnow.value,
                onCheckedChange = DontKnowSwitchHandler(vm, dontKnow),
            )

            // Weight 1f gives the text column all the width left after the checkbox, so the long
            // description wraps.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "No s\u00e9 los datos de mi carro",
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = "Usamos el consumo est\u00e1ndar de un veh\u00edculo parecido al tuyo. Puedes corregirlo cuando quieras.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // The body type picker only appears when the driver doesn't know the data.
        if (dontKnow.value && bodyTypes.value.isNotEmpty()) {
            // An empty bodyTypes list hides the caption and the picker even when dontKnow is
            // checked.
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "Elige al menos la forma de tu carro para que el c\u00e1lculo sea m\u00e1s cercano:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The Box fills the available width, so the LazyRow spans the card and scrolls its
                // items sideways.
                Box(modifier = Modifier.fillMaxWidth()) {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = BodyTypesLazyRow(bodyTypes, draft, vm),
                    )
                }
            }
        }
    }
}
