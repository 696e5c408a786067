/*
 * Draws the home screen's vehicle card from the slot in the current UiState. With no slot it shows
 * an empty message and a setup button that hands clicks to SelectBrandAction. Otherwise it shows a
 * title, a one-line consumption and price summary, an optional factory-data note, and a trailing
 * button that copies the slot into the edit draft before calling onOpenVehicle. It reads
 * state.value during composition, so it follows changes to both the slot and the user's country.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.u0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.UiState
import com.selrevo.optimizer.ui.theme.AppColors
import app.api.Slot
import app.format.Formatter
import com.selrevo.optimizer.ui.components.PrimaryButton
import shared.EmptyMessage

internal class HomeVehicleCardContent(
    private val state: State<UiState>,
    private val vm: AppViewModel,
    private val onOpenVehicle: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A null slot means no vehicle is stored, so only the setup prompt and its button are
        // drawn.
        val slot: Slot? = state.value.slot
        if (slot == null) {
            EmptyMessage(
                title = "Sin veh\u00edculo configurado",
                description = "Completa la configuraci\u00f3n para empezar.",
            )
            PrimaryButton(
                text = "Configurar ahora",
                onClick = SelectBrandAction(
                    vm = vm,
                ),
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    val slotLabel: String = slot.label

                    Text(
                        text = slotLabel.ifBlank {
                            slot.brandName + " " + slot.modelName
                        },
                        style = MaterialTheme.typography.titleMedium,
                    )

                    val info: String = buildString {
                        val km: Double = slot.kmPerGallon
                        // Consumption is stored per gallon but shown per litre: 40 km per gallon
                        // divided by 3.785411784 gives 10.567, printed as 10.6. String.format uses
                        // the default locale, so the separator can be a comma. Zero or negative
                        // values drop this part.
                        if (km > 0.0) {
                            // 3.785411784 litres per gallon
                            append(
                                String.format("%.1f", km / 3.785411784)
                            )
                            append(
                                " km por litro"
                            )
                        }

                        val price: Double = slot.pricePerGallon
                        // Only a positive price adds the spaced middle-dot separator, then the
                        // currency prefix, the two-decimal amount and the per-gallon suffix.
                        if (price > 0.0) {
                            append(
                                "  \u00b7  "
                            )
                            // The prefix depends on the user's country; a null user passes null on
                            // to Formatter.
                            append(
                                Formatter.currencyPrefix(state.value.user?.country)
                            )
                            append(
                                Formatter.formatDecimals(2, price)
                            )
                            append(
                                " por gal\u00f3n"
                            )
                        }
                    }

                    Text(
                        text = info,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )

                    // The note appears only when the slot's usedDefaults flag is set.
                    if (slot.usedDefaults) {
                        Text(
                            text = "Usa el dato de f\u00e1brica. Puedes cambiarlo cuando quieras.",
                            color = AppColors.accent,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                // The trailing button first loads the slot into the draft, so the vehicle editor
                // opens already filled in.
                u0_2.g(
                    onClick = VehicleSaveAndOpenAction(
                        vm = vm,
                        onOpenVehicle = onOpenVehicle,
                    ),
                    content = HomeContentSlots.vehicleButtonContent,
                )
            }
        }
    }
}
