/*
 * Tests the support screen reached from home: the WhatsApp number and e-mail, FAQ answers opened
 * and closed, the WhatsApp link it starts, questions grouped by category, and what shows when
 * loading fails. Each test seeds a session first.
 */
package com.selrevo.optimizer.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTest : SignedInTest() {
    private fun openSupport() {
        seedSession()
        launchHome()
        tap("Soporte y preguntas frecuentes")
        awaitText("Soporte")
    }

    /**
     * Gives the text's vertical position, used to compare on-screen order. fetchSemanticsNode
     * fails unless exactly one node matches.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun supportShowsTheContactAndTheQuestions() {
        openSupport()
        awaitText("+503 0000 0000")
        assertTrue(shown("También por correo: soporte@backend.example"))

        val answer = "El plan es por vehículo y se paga en la web."
        // There is one "Ver" per question, so the first is picked; its answer belongs to the first
        // question listed.
        compose.onAllNodesWithText("Ver")[0].performScrollTo().performClick()
        awaitText(answer)
        tap("Cerrar")
        assertFalse(shown(answer))

        tap("Abrir WhatsApp")
        assertEquals("https://wa.me/50300000000", startedUri())
        tap("Volver")
        awaitText("Hola, Ana")
    }

    @Test
    fun questionsAreGroupedByCategoryWithBlankOnesUnderGeneral() {
        openSupport()
        awaitText("General")
        val order = listOf("Plan", "¿Cuánto cuesta el plan?", "¿Cómo renuevo mi plan?", "Uso",
            "¿Por qué no veo las etiquetas sobre los viajes?", "¿Cómo se calcula la ganancia?", "General",
            "¿Cómo hablo con soporte?")
        // The list stays unchanged by sorting only if each text sits below the one before it. So
        // headings precede their questions, and "General" follows the named categories.
        assertEquals(order, order.sortedBy(::top))
    }

    @Test
    fun aFailedLoadShowsItsErrorAndNoContact() {
        seedSession()
        launchHome()
        // The outage starts after home has loaded, so it is the support request that gets the 500
        // error.
        backend.outage = true
        tap("Soporte y preguntas frecuentes")
        awaitText("Servicio no disponible")
        assertTrue(shown("Número no configurado aún"))
        assertTrue(shown("Todavía no hay número de soporte configurado."))
        assertFalse(shown("Abrir WhatsApp"))
        assertTrue(shown("Sin preguntas cargadas"))
        tap("Cerrar")
        // The error goes away after "Cerrar"; this waits up to five seconds for that.
        compose.waitUntil(5_000) { !shown("Servicio no disponible") }
    }
}
