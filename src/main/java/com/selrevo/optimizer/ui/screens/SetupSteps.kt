/*
 * Builds onboarding steps 3 and 4 and the vehicle screen's form. CostsStep and VehicleForm both
 * render CostsForm, which keeps the price, factory-data switch and trip length in remembered state
 * seeded from the draft. Each caller supplies the action its button runs: it saves the vehicle,
 * and in onboarding it then moves to permissions. PermissionsStep keeps one flag per permission,
 * refreshes them on each resume, and offers the way home once no critical one is missing.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.os.PowerManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import accessibility.AccessibilityChecks
import app.format.Formatter
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.FuelUnit
import com.selrevo.optimizer.ui.components.PrimaryButton
import com.selrevo.optimizer.ui.components.SecondaryButton
import shared.ErrorBanner
import shared.SectionCard

/** Onboarding step 3: fuel price, consumption and trip length; continuing saves the vehicle. */
@Composable
internal fun CostsStep(vm: AppViewModel) {
    val uiState by vm.uiState.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        StepHeaderContent(
            3,
            4,
            "¿Cuánto te cuesta manejar?",
            "Con el precio de la gasolina y el consumo calculamos cuánto te cuesta cada kilómetro.",
        )
        // A failed save (saveVehicle reports it to the state) shows here, and the step stays.
        ErrorBanner(uiState.error, vm::resetState)
        // The builder gets the price as a value but the switch and trip length as state, so
        // SaveCostsAction reads those two only when the button is pressed.
        CostsForm(vm, "Continuar") { price, useCatalog, tripKm -> SaveCostsAction(vm, price, useCatalog, tripKm) }
        // Runs OpenModelPickerAction; nothing here writes the costs entered so far to the draft.
        SecondaryButton("Volver a los modelos", OpenModelPickerAction(vm), Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
        Spacer(Modifier.height(24.dp))
    }
}

/** The vehicle screen's form: the costs step's inputs for the vehicle in the draft; saving updates it. */
@Composable
internal fun VehicleForm(vm: AppViewModel, modifier: Modifier) {
    val draft by vm.form.collectAsState()
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Brand and model are joined by a space, then trimmed: with both empty the text is blank
        // and the fallback shows, while brand Kia with no model gives just Kia.
        Text(
            "${draft.brandName} ${draft.modelName}".trim().ifBlank { "Tu vehículo" },
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            style = MaterialTheme.typography.headlineMedium,
        )
        CostsForm(vm, "Guardar cambios") { price, useCatalog, tripKm ->
            {
                // Writes through updateForm, not updateVehicleForm as SaveCostsAction does; the
                // switch and trip length are read at click time.
                vm.updateForm { it.copy(usedDefaults = useCatalog.value, pricePerGallon = price, tripKm = tripKm.value) }
                // NoOpAction as the callback leaves the user on this screen after a save, where
                // onboarding moves on to permissions.
                vm.saveVehicle(NoOpAction)
            }
        }
    }
}

/**
 * The cost inputs, started from the draft: the fuel price card, the factory consumption card, the
 * trip length card and, once price and consumption are known, the cost per km. The button runs the
 * action that [save] builds from the price per gallon, the factory-data switch and the trip length.
 */
@Composable
private fun CostsForm(
    vm: AppViewModel,
    saveLabel: String,
    save: (Double, MutableState<Boolean>, MutableState<Double>) -> () -> Unit,
) {
    val uiState by vm.uiState.collectAsState()
    val draft = vm.form.collectAsState()
    val busy by vm.busy.collectAsState()
    // The remembered states below are seeded from this first draft only; remember has no keys, so
    // later draft changes do not reset what the user typed.
    val start = draft.value
    val unit = remember { mutableStateOf(FuelUnit.GALLON) }
    val pricePerGallon = remember { mutableStateOf(start.pricePerGallon) }
    // A positive saved price shows with two decimals; zero or less leaves the field empty rather
    // than showing 0.00.
    val priceText = remember {
        mutableStateOf(if (start.pricePerGallon > 0) Formatter.formatDecimals(2, start.pricePerGallon) else "")
    }
    val useCatalog = remember { mutableStateOf(start.usedDefaults) }
    val tripKm = remember { mutableStateOf(start.tripKm) }
    val customTrip = remember { mutableStateOf(false) }
    val tripKmText = remember { mutableStateOf("") }
    val country = uiState.user?.country
    val sym = Formatter.currencyPrefix(country)
    // Read from the live draft on every composition, unlike the remembered values, so it follows
    // draft changes.
    val kmPerGallon = draft.value.kmPerGallon
    // A comma is accepted as the decimal mark, so 3,50 parses as 3.5; empty or unparseable text
    // counts as 0.0.
    val entered = priceText.value.replace(',', '.').toDoubleOrNull() ?: 0.0
    val cardModifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
    SectionCard(cardModifier) {
        FuelPriceCardContent(country, sym, entered, pricePerGallon.value, unit, pricePerGallon, priceText)
    }
    SectionCard(cardModifier) {
        // A US gallon is 3.785411784 litres, so the first argument is km per litre: 30 km per
        // gallon gives about 7.93. The built object is then invoked with this column scope and the
        // current composer.
        CostsStepCardContent(kmPerGallon / 3.785411784, useCatalog, draft, kmPerGallon)(this, currentComposer, 0)
    }
    SectionCard(cardModifier) {
        with(CostsStepContent(tripKm, customTrip, tripKmText)) { invoke() }
    }
    // Shown only when both values are positive, which also keeps the division off zero; 15 per
    // gallon at 30 km per gallon gives 0.5 per km.
    if (pricePerGallon.value > 0 && kmPerGallon > 0) {
        SectionCard(cardModifier) { CostPerKmCardContent(sym, pricePerGallon.value / kmPerGallon) }
    }
    // The action is rebuilt on each composition with the current price; the button is enabled only
    // with a positive price and shows busy as loading.
    PrimaryButton(
        saveLabel,
        save(pricePerGallon.value, useCatalog, tripKm),
        Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        pricePerGallon.value > 0,
        busy,
    )
}

/** Onboarding step 4: one card per permission, each checked again whenever the app comes back. */
@Composable
internal fun PermissionsStep(vm: AppViewModel) {
    val ctx = LocalContext.current
    // Only accessibility is read up front; the other three start false and are set by the resume
    // block below or by onResult.
    val a11y = remember { mutableStateOf(AccessibilityChecks.isServiceEnabled(ctx)) }
    val location = remember { mutableStateOf(false) }
    val notif = remember { mutableStateOf(false) }
    val battery = remember { mutableStateOf(false) }
    val onResult = remember { PermissionResultCallback(ctx, location, notif) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)
    // The block runs on every resume, including the first once the screen is shown, so switches
    // flipped in system settings appear when the user returns.
    LifecycleResumeEffect(Unit) {
        a11y.value = AccessibilityChecks.isServiceEnabled(ctx)
        battery.value = (ctx.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .isIgnoringBatteryOptimizations(ctx.packageName)
        // Runs the launcher's own callback with an empty result map, so its handling also runs on
        // resume, not only after a request.
        onResult(emptyMap())
        // LifecycleResumeEffect requires the block to end with this; nothing needs undoing on
        // pause.
        onPauseOrDispose { }
    }
    // The list is rebuilt on each composition from the current flags; only the accessibility entry
    // passes true as its fifth argument.
    val items = listOf(
        PermItem(
            "Accesibilidad",
            "Sin este permiso la app no puede leer los viajes que te ofrecen.",
            "toca Activar ahora, busca Selrevo en la lista y enciéndelo.",
            a11y.value,
            true,
            AccessibilityPermissionAction(ctx),
        ),
        PermItem(
            "Ubicación",
            "Permite registrar dónde haces tus viajes.",
            "toca Activar ahora y elige Permitir.",
            location.value,
            false,
            LocationPermissionAction(launcher),
        ),
        PermItem(
            "Notificaciones",
            "Te avisa cuando el optimizador está trabajando.",
            "toca Activar ahora y elige Permitir.",
            notif.value,
            false,
            NotificationPermissionAction(launcher),
        ),
        PermItem(
            "Batería",
            "Evita que Android apague el optimizador para ahorrar batería.",
            "toca Activar ahora, busca Selrevo y elige No optimizar.",
            battery.value,
            false,
            BatteryOptimizationAction(ctx),
        ),
    )
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        StepHeaderContent(4, 4, "Activa los permisos", "La app necesita algunos permisos para ayudarte mientras manejas.")
        Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            for (item in items) PermCard(item)
            // The finish card and the Ir al inicio button appear only while no critical item is
            // still not done.
            if (items.none { it.critical && !it.done }) {
                SectionCard { ScreenLambda.setupScreenLambda() }
                PrimaryButton("Ir al inicio", { vm.finishSetup() })
            }
            SectionCard { ScreenLambdaSingletons.practiceCardLambda(this, currentComposer, 0) }
            Spacer(Modifier.height(24.dp))
        }
    }
}
