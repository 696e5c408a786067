package com.selrevo.optimizer.ui

import app.api.License
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanTest : SignedInTest() {
    @Test
    fun planShowsTheRefusedLicenceAndOpensThePricingPage() {
        seedSession()
        val vm = launchHome().vm()
        val refused = vm.uiState.value.license
        // Test-only: home opens the plan for an active licence; back to the stand-in's refusal once there.
        vm.uiStateMutable.update { it.copy(license = License(true, "active", "", "", 12)) }
        tap("Ver mi plan")
        awaitText("Mi plan")
        vm.uiStateMutable.update { it.copy(license = refused) }
        awaitText("Tu plan no está activo. Renuévalo en la web.")
        assertTrue(shown("Plan inactivo"))
        assertFalse(shown("Vence en 12 día(s)"))

        tap("Renueva en la web")
        // Renewal opens the backend's pricing anchor, and Volver then returns home.
        assertEquals("${backend.baseUrl}/#precios", startedUri())
        tap("Volver")
        awaitText("Hola, Ana")
    }
}
