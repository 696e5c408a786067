/*
 * Holds the app's onboarding and session state in three state flows: UI state, onboarding step and
 * vehicle draft. A separate flag marks when a job is running. Registration, vehicle restore,
 * license refresh and user loading each read the stored session token, call the backend, save the
 * results to preferences and copy new values into the UI state. Vehicle data from the backend or
 * from the form is also written as a JSON profile, together with the target package, into the
 * local config table. Jobs that take time set the busy flag first, run in the view model scope and
 * clear the flag when they finish.
 */
package com.selrevo.optimizer.ui

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.data.AppDatabase
import com.selrevo.optimizer.data.ConfigEntity
import com.selrevo.optimizer.data.ProfileJson
import com.selrevo.optimizer.profit.VehicleProfile
import app.api.ApiClient
import app.api.ApiException
import app.api.DeviceRegistration
import app.api.License
import app.api.Slot
import errors.ErrorMessages
import app.support.CommonHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class AppViewModel(app: Application) : AndroidViewModel(app) {
    internal val prefs = Credentials(app)
    /**
     * The saved URL is trimmed and loses one trailing slash, so " host/ " becomes "host". A
     * missing or blank value falls back to the default backend.
     */
    internal val baseUrl = prefs.savedBaseUrl()
        ?.trim()?.removeSuffix("/")?.takeIf { it.isNotBlank() }
        ?: "https://backend.example"
    /**
     * This client is built without a token or device id, so calls pass the token on each request;
     * refreshLicense builds its own client carrying both.
     */
    internal val api = ApiClient(baseUrl)

    private val _ui = MutableStateFlow(
        UiState(
            true,
            null,
            null,
            License.UNKNOWN,
            false,
            false,
            null,
            5.0,
            3,
            "",
            "",
            null,
            null,
        ),
    )
    val uiState: StateFlow<UiState> = _ui.asStateFlow()
    /**
     * Lets code in this module write the state that the public flow only exposes for reading.
     */
    internal val uiStateMutable get() = _ui

    private val _step = MutableStateFlow(OnboardingStep.BRAND)
    val step: StateFlow<OnboardingStep> = _step.asStateFlow()

    /**
     * The draft starts with "sedan" preset, blank strings and zero numbers. persistDraftProfile
     * treats blank names and a zero trip length as unset.
     */
    private val _form = MutableStateFlow(
        VehicleDraft("", "", "", "", "sedan", 0, false, 0.0, 0.0, 0.0, 0.0),
    )
    val form: StateFlow<VehicleDraft> = _form.asStateFlow()
    internal val vehicleForm get() = _form

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()
    internal val loadingMutable get() = _busy

    // ----- Estado general -----

    /** Vuelve a apuntar la guía a la pantalla correcta según el estado real. */
    internal fun updateStep(token: String?, deviceId: String?) {
        val setupDone = prefs.isSetupDone()
        // DONE needs the setup flag plus a non-blank token and device id, and a pending needsSetup
        // sends the user to COSTS instead. If any of the three is missing, for example after prefs
        // are cleared, the guide restarts at BRAND.
        _step.value = if (setupDone && !deviceId.isNullOrBlank() && !token.isNullOrBlank()) {
            if (_ui.value.needsSetup) OnboardingStep.COSTS else OnboardingStep.DONE
        } else {
            OnboardingStep.BRAND
        }
    }

    /**
     * Registra este teléfono con la sesión guardada. Devuelve el registro, o
     * null si no hay sesión, si ya estaba registrado o si falló.
     */
    internal fun registerDevice(): DeviceRegistration? {
        val token = prefs.sharedPrefs.getString("user_token", null) ?: return null
        // When the device is already registered with a stored id, this returns null without a
        // call. Callers can tell it apart from a failure only because the catch also sets the
        // error.
        if (prefs.isDeviceRegistered() && !prefs.deviceId().isNullOrBlank()) return null
        return try {
            val name = deviceName()
            // Falls back to "unknown" when the resolver has no ANDROID_ID.
            val androidId = Settings.Secure.getString(
                getApplication<Application>().contentResolver,
                Settings.Secure.ANDROID_ID,
            ) ?: "unknown"
            val reg = api.registerDevice(token, name, androidId)
            prefs.saveRegistration(baseUrl, reg.deviceId, reg.token, name, androidId)
            // The slot id is saved only when the backend returned a slot; otherwise the UI keeps
            // its current slot.
            if (reg.slot != null) prefs.saveSlotId(reg.slot.id)
            _ui.update {
                it.copy(slot = reg.slot ?: it.slot, deviceRegistered = true, deviceId = reg.deviceId)
            }
            Log.i("AppViewModel", "dispositivo registrado: ${reg.deviceId}")
            reg
        } catch (e: Throwable) {
            // Any failure is logged and shown as a user-facing error, and the method returns null
            // instead of throwing.
            Log.w("AppViewModel", "no se pudo registrar el dispositivo", e)
            _ui.update { it.copy(error = "No pudimos registrar tu teléfono: ${ErrorMessages.describe(e)}") }
            null
        }
    }

    /**
     * Vuelve a atar a este teléfono el único vehículo de la cuenta cuando
     * quedó atado a otro dispositivo (por ejemplo, tras reinstalar la app).
     */
    internal fun restoreVehicle(slot: Slot?, reg: DeviceRegistration?): Boolean {
        val token = prefs.sharedPrefs.getString("user_token", null) ?: return false
        // The device id comes from the fresh registration first, then from prefs.
        val deviceId = reg?.deviceId ?: prefs.deviceId() ?: return false
        // There is nothing to restore when the registration already brought a slot, when no slot
        // is known, or when the slot is already bound to this device.
        if (reg?.slot != null || slot == null || slot.deviceId == deviceId) return false

        val out = try {
            api.getUser(token)
        } catch (e: Throwable) {
            Log.w("AppViewModel", "no se pudo comprobar el vehículo para restaurar", e)
            // A failed user lookup returns false without setting an error.
            return false
        }
        // Restores only when the account has exactly one vehicle and it is this slot. With two
        // vehicles, singleOrNull gives null and the method returns false.
        val only = out.slots.singleOrNull() ?: return false
        if (only.id != slot.id) return false

        return try {
            val response = api.request(
                "POST",
                "/api/me/vehicles/${slot.id}/bind",
                JSONObject().put("deviceId", deviceId),
                token,
            )
            // The bind response is parsed as the slot. Its plan becomes the license, and
            // needsSetup is cleared because the vehicle is configured already.
            val restored = CommonHelpers.parseVehicleProfile(response)
            prefs.saveSlotId(restored.id)
            _ui.update {
                it.copy(slot = restored, license = restored.plan, needsSetup = false)
            }
            Log.i("AppViewModel", "vehículo restaurado en el dispositivo reinstalado: ${restored.id}")
            true
        } catch (e: Throwable) {
            Log.w("AppViewModel", "no se pudo restaurar el vehículo", e)
            _ui.update { it.copy(error = "No pudimos restaurar tu vehículo: ${ErrorMessages.describe(e)}") }
            false
        }
    }

    /** Refresca plan, vencimiento y contacto desde el backend. */
    internal suspend fun refreshLicense() {
        val token = prefs.token() ?: return
        val deviceId = prefs.deviceId() ?: return
        try {
            val status = ApiClient(baseUrl, token, deviceId).getLicense()
            // Keeps the stored slot id when the status carries none.
            prefs.saveSlotId(status.slotId ?: prefs.sharedPrefs.getString("slot_id", null))
            _ui.update {
                it.copy(
                    license = status.license,
                    needsSetup = status.needsSetup,
                    supportWhatsapp = status.supportWhatsapp.ifBlank { it.supportWhatsapp },
                    supportLink = status.supportLink.ifBlank { it.supportLink },
                )
            }
            // Runs only after the UI update succeeds, so the local copy follows what is shown.
            persistLicense(status.license)
        } catch (e: Throwable) {
            // Failures only log, and the last license stays in the UI and the database.
            Log.w("AppViewModel", "no se pudo consultar la licencia; se conserva la anterior", e)
        }
    }

    /**
     * Carga el usuario de la sesión y sus vehículos. Si la sesión venció
     * (401) se descarta.
     */
    internal suspend fun loadUserSession() {
        val sharedPrefs = prefs.sharedPrefs
        val token = sharedPrefs.getString("user_token", null) ?: return
        try {
            val planInfo = api.getUser(token)
            sharedPrefs.edit().putString("user_email", planInfo.user.email).apply()
            sharedPrefs.edit().putString("user_role", planInfo.user.role).apply()
            // A blank name from the backend falls back to the stored name, then to "".
            val displayName = planInfo.user.displayName.ifBlank {
                sharedPrefs.getString("display_name", null) ?: ""
            }
            sharedPrefs.edit().putString("display_name", displayName).apply()
            _ui.update {
                it.copy(
                    user = planInfo.user,
                    planPriceUSD = planInfo.planPriceUsd,
                    trialDays = planInfo.trialDays,
                    supportWhatsapp = planInfo.supportWhatsapp.ifBlank { it.supportWhatsapp },
                    supportLink = planInfo.supportLink.ifBlank { it.supportLink },
                )
            }
            // Si hay vehículo y trae rendimiento y precio de combustible,
            // se guarda como perfil local.
            val boundSlot = planInfo.slots.firstOrNull { it.deviceId == prefs.deviceId() }
                ?: planInfo.slots.firstOrNull()
            // Prefers the slot bound to this device, otherwise the first slot. An empty list
            // leaves the current slot untouched.
            if (boundSlot != null) {
                prefs.saveSlotId(boundSlot.id)
                _ui.update { it.copy(slot = boundSlot, license = boundSlot.plan) }
                // The local profile is rewritten only when km per gallon and price per gallon are
                // both positive; otherwise the previous profile stays.
                if (boundSlot.kmPerGallon > 0 && boundSlot.pricePerGallon > 0) {
                    persistVehicleProfile(boundSlot)
                }
            }
        } catch (e: Throwable) {
            // A 401 means the session expired, so all prefs are cleared and user and slot are
            // dropped. Other errors go to the error field.
            if (e is ApiException && e.code == 401) {
                Log.w("AppViewModel", "sesión inválida, cerrando")
                prefs.clear()
                _ui.update { it.copy(user = null, slot = null) }
            } else {
                reportError(e)
            }
        }
    }

    fun markBusy() {
        // Sets busy, then refreshes the license. The finally block clears busy even when the
        // refresh is cancelled.
        _busy.value = true
        viewModelScope.launch {
            try {
                refreshLicense()
            } finally {
                _busy.value = false
            }
        }
    }

    /** Cierra la guía: queda marcada como hecha y la app pasa al inicio. */
    fun finishSetup() {
        // Must be saved before updateStep, which reads the flag to allow COSTS or DONE.
        prefs.saveSetupDone()
        updateStep(prefs.token(), prefs.deviceId())
    }

    fun setStep(step: OnboardingStep) {
        _step.value = step
    }

    fun updateForm(transform: (VehicleDraft) -> VehicleDraft) {
        _form.update(transform)
    }

    /**
     * Alias of updateForm.
     */
    fun updateVehicleForm(transform: (VehicleDraft) -> VehicleDraft) = updateForm(transform)

    // Each of these marks the view model busy and runs its job in the view model's scope; the
    // launch continuation clears busy when the job ends, however it ends.

    fun login(email: String, password: String, onDone: () -> Unit) {
        _busy.value = true
        viewModelScope.launch { loginLaunchContinuation(this@AppViewModel, email, password, onDone) }
    }

    fun register(email: String, password: String, displayName: String, country: String, onDone: () -> Unit) {
        _busy.value = true
        viewModelScope.launch {
            registerLaunchContinuation(this@AppViewModel, email, password, displayName, country, onDone)
        }
    }

    fun saveVehicle(onDone: () -> Unit) {
        _busy.value = true
        viewModelScope.launch { saveVehicleLaunchContinuation(this@AppViewModel, onDone) }
    }

    fun resetState() {
        // Clears only the error and leaves every other field as it is.
        _ui.update { it.copy(error = null) }
    }

    fun reportError(e: Throwable) {
        Log.w("AppViewModel", "operación fallida", e)
        _ui.update { it.copy(error = ErrorMessages.describe(e)) }
    }

    /**
     * Joins manufacturer and model with a space; when both are blank, the default name is used.
     */
    private fun deviceName(): String =
        "${Build.MANUFACTURER} ${Build.MODEL}"
            .trim()
            .ifBlank { "Mi teléfono" }

    // ----- Persistencia local -----

    private suspend fun persistLicense(license: License) {
        val blob = JSONObject().apply {
            put("allowed", license.allowed)
            put("state", license.state)
            put("expiresAt", license.expiresAt)
            put("daysLeft", license.daysLeft)
            // The check time in epoch milliseconds is stored with the license. The upsert under
            // "license_state" replaces the previous blob.
            put("checkedAt", System.currentTimeMillis())
        }
        val dao = AppDatabase.get(getApplication<Application>()).configDao()
        dao.upsert(ConfigEntity("license_state", blob.toString()))
    }

    /** Guarda el perfil armado en el formulario para el vehículo indicado. */
    internal suspend fun persistDraftProfile(draft: VehicleDraft, slot: Slot) {
        // Blank names fall back to the slot slugs, and the year always comes from the slot. In the
        // position where persistVehicleProfile uses the slot's commission, this passes a fixed
        // 10.0, and 0.0 where it uses the minimum trip amount. A trip length of 0 or less becomes
        // 6.0.
        val profile = VehicleProfile(
            draft.brandName.ifBlank { slot.brandSlug },
            draft.modelName.ifBlank { slot.modelSlug },
            slot.year,
            0,
            draft.pricePerGallon,
            draft.kmPerGallon,
            draft.wearPerKm,
            10.0,
            0.0,
            0.0,
            if (draft.tripKm > 0) draft.tripKm else 6.0,
        )
        val dao = AppDatabase.get(getApplication<Application>()).configDao()
        dao.upsert(ConfigEntity("vehicle_profile", ProfileJson.toJson(profile)))
        // Both writers use the same keys, so the profile written last wins.
        dao.upsert(ConfigEntity("target_package", MARKETPLACE_PACKAGE))
    }

    private suspend fun persistVehicleProfile(slot: Slot) {
        // Mirrors persistDraftProfile, but every value comes from the backend slot.
        val profile = VehicleProfile(
            slot.brandName.ifBlank { slot.brandSlug },
            slot.modelName.ifBlank { slot.modelSlug },
            slot.year,
            0,
            slot.pricePerGallon,
            slot.kmPerGallon,
            slot.wearPerKm,
            slot.commissionPct,
            0.0,
            slot.minTripAmount,
            // Promedio de km por viaje; 6 si el vehículo no lo trae.
            if (slot.assumedTripKm > 0) slot.assumedTripKm else 6.0,
        )
        val dao = AppDatabase.get(getApplication<Application>()).configDao()
        dao.upsert(ConfigEntity("vehicle_profile", ProfileJson.toJson(profile)))
        // App objetivo de la automatización.
        dao.upsert(ConfigEntity("target_package", MARKETPLACE_PACKAGE))
    }

    companion object {
        /** Marketplace para el que automatizamos. */
        const val MARKETPLACE_PACKAGE = "sinet.startup.inDriver"
    }
}
