/*
 * Renders the sign-in and sign-up form, keeping each field in remembered Compose state and
 * collecting the view model's UI state and busy flag. A mode value switches between login and
 * registration, and registration adds a name field and a country picker built from a fixed code
 * list. Field edits, tab clicks and the submit button go through handler objects that receive the
 * MutableState holders themselves, and the submit handler also gets the view model. Validation is
 * recomputed from the current field values on every recomposition, and it drives both the password
 * error text and whether the button is enabled.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.components.PrimaryButton
import shared.ErrorBanner
import shared.SectionCard
import androidx.compose.runtime.collectAsState

/** Pantalla de acceso: correo y contraseña para entrar; además nombre y país para
 *  crear cuenta. */
@Composable
fun AuthScreen(vm: AppViewModel) {
    val state by vm.uiState.collectAsState()
    val busy by vm.busy.collectAsState()

    val modeState = remember { mutableStateOf(AuthMode.LOGIN) }
    val mode by modeState
    // The stored user's email only seeds the field on first composition, because remember keeps
    // the holder; a later change to state.user does not overwrite what is typed.
    val emailState = remember { mutableStateOf(state.user?.email ?: "") }
    var email by emailState
    val passwordState = remember { mutableStateOf("") }
    val password by passwordState
    val nameState = remember { mutableStateOf("") }
    val name by nameState
    // Defaults to "SV", which is also the first entry in the countries list.
    val countryState = remember { mutableStateOf("SV") }
    val country by countryState
    val countryMenuState = remember { mutableStateOf(false) }
    val countryMenu by countryMenuState

    // Valida la contraseña: mínimo 8 caracteres y sin espacios al inicio o al final.
    val passwordProblem = when {
        password.isEmpty() -> null
        password.length < 8 -> "Mínimo 8 caracteres"
        password != password.trim() -> "Sin espacios al inicio o al final"
        else -> null
    }
    // Enablement checks only for an '@' in the email, a password length of at least 8 and, in
    // register mode, a non-blank name. The whitespace rule above affects only the field's error
    // display.
    val canSubmit = email.contains("@") && password.length >= 8 &&
        (mode == AuthMode.LOGIN || name.isNotBlank())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(48.dp))
        Surface(
            shape = RoundedCornerShape(22.dp),
            color = MaterialTheme.colorScheme.primary,
        ) {
            ScreenLambda.authScreenLambda()
        }
        androidx.compose.foundation.layout.Spacer(Modifier.height(20.dp))
        androidx.compose.material3.Text(
            "Selrevo",
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.onBackground,
        )
        androidx.compose.material3.Text(
            "Sabe qué viaje conviene antes de que lo aceptes",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 6.dp),
        )

        Spacer(Modifier.height(28.dp))

        // Dismissing the banner calls vm.resetState() rather than editing any local field.
        ErrorBanner(state.error, onDismiss = { vm.resetState() })

        SectionCard {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each tab gets a handler built around the same modeState holder, so either tab
                // can change the mode that every branch below reads.
                ModeTab("Entrar", mode == AuthMode.LOGIN, LoginModeClick(modeState))
                ModeTab("Crear cuenta", mode == AuthMode.REGISTER, RegisterModeClick(modeState))
            }

            Spacer(Modifier.height(24.dp))
            androidx.compose.material3.OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                label = { androidx.compose.material3.Text("Correo") },
                placeholder = { androidx.compose.material3.Text("tu@correo.example") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(12.dp))
            androidx.compose.material3.OutlinedTextField(
                value = password,
                onValueChange = PasswordChangeHandler(passwordState),
                label = { androidx.compose.material3.Text("Contraseña") },
                placeholder = { androidx.compose.material3.Text("Mínimo 8 caracteres") },
                isError = passwordProblem != null,
                supportingText = {
                    if (passwordProblem != null) {
                        androidx.compose.material3.Text(passwordProblem)
                    }
                },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth(),
            )

            // Name and country are composed only in register mode. Switching back to login hides
            // them but leaves their remembered values in place.
            if (mode == AuthMode.REGISTER) {
                Spacer(Modifier.height(12.dp))
                androidx.compose.material3.OutlinedTextField(
                    value = name,
                    onValueChange = NameChangeLambda(nameState),
                    label = { androidx.compose.material3.Text("Tu nombre") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(10.dp))
                CountryField(
                    code = country,
                    expanded = countryMenu,
                    onToggle = CountryPickerVisibilityLambda(countryMenuState),
                    onSelect = CountrySelectLambda(countryState, countryMenuState),
                )
            }

            Spacer(Modifier.height(20.dp))

            // The spinner follows vm.busy, while enablement comes only from the local canSubmit
            // check.
            PrimaryButton(
                text = if (mode == AuthMode.LOGIN) "Entrar" else "Crear cuenta",
                enabled = canSubmit,
                loading = busy,
                onClick = SubmitAuthAction(vm, modeState, emailState, passwordState, nameState, countryState),
            )
        }

        Spacer(Modifier.height(20.dp))
        // The footer text follows the same mode value as the button label.
        androidx.compose.material3.Text(
            if (mode == AuthMode.LOGIN) {
                "Al entrar aceptas que usemos tu correo solo para identificar tu cuenta y tus pagos."
            } else {
                "Tu cuenta guarda tu plan. Si cambias de teléfono, entras con el mismo correo y conservas lo que pagaste."
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Pairs of country code and display name. CountryField searches them by code, and their order is
 * the order the options are offered in.
 */
val countries = listOf(
    "SV" to "El Salvador",
    "CO" to "Colombia",
    "MX" to "México",
    "GT" to "Guatemala",
    "HN" to "Honduras",
    "NI" to "Nicaragua",
    "CR" to "Costa Rica",
    "PA" to "Panamá",
    "PE" to "Perú",
    "EC" to "Ecuador",
    "DO" to "República Dominicana",
    "BO" to "Bolivia",
    "CL" to "Chile",
    "AR" to "Argentina",
)

/** Selector de país a partir de una lista fija de códigos y nombres. */
@Composable
fun CountryField(
    code: String,
    expanded: Boolean,
    onToggle: (Boolean) -> Unit,
    onSelect: (String) -> Unit,
) {
    // A code missing from the list is shown as-is, so "US" would display "US".
    val currentLabel = countries.firstOrNull { it.first == code }?.second ?: code

    Column(modifier = Modifier.fillMaxWidth()) {
        androidx.compose.material3.Surface(
            onClick = { onToggle(!expanded) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            CountryFieldLabelContent(currentLabel, expanded)
        }
        // The options panel is composed only while expanded, and it receives the current code
        // together with the selection callback.
        if (expanded) {
            Spacer(Modifier.height(6.dp))
            androidx.compose.material3.Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                CountryOptionsContent(onSelect, code)
            }
        }
    }
}

/**
 * Declared on RowScope so that Modifier.weight(1f) is available; the two tabs in the row therefore
 * split its width equally.
 */
@Composable
fun androidx.compose.foundation.layout.RowScope.ModeTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    androidx.compose.material3.Surface(
        onClick = onClick,
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(12.dp),
        color = if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        },
    ) {
        UnitChipContent(label, selected)
    }
}
