/*
 * With no session stored, launching lands on sign-in, shown by "Entrar" and a visible "Crear
 * cuenta".
 */
package com.selrevo.optimizer.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppUiTest() {
    @Test
    fun withoutASessionTheAppOpensOnSignIn() {
        launch()
        awaitText("Entrar")
        compose.onNodeWithText("Crear cuenta").assertIsDisplayed()
    }
}
