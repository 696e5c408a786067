/*
 * Holds fixed composable bodies selected by an integer kind, each shaped as a three-argument
 * function that takes a Composer and changed flags. The companion object creates one instance for
 * each kind from 0 to 4, so callers share these objects instead of allocating new ones. Every
 * branch follows the same path: cast the arguments, skip if the composer allows, otherwise wrap
 * the content in optional trace events. The branches pass fixed Spanish labels, an empty-state
 * message, or a heading with four bullet lines, and two of them first read the theme's color
 * scheme or typography from the composer.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.material3.G1_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.N1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import components.BulletPoints
import androidx.compose.material3.fields.*
import components.AppComponents

/**
 * kind is fixed at construction and picks the branch on every call; 0 to 3 have their own branch,
 * and every other value, not only 4, renders the practice content.
 */
class ScreenLambdaSingletons(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Each branch does its own casts, so a wrong argument type throws ClassCastException only
        // after the branch is chosen.
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same skip rule in every branch: changed masked with 0x51 equal to 16 while the
                // composer is skipping leaves the earlier output in place.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(261138272, changed, -1,
                            "com.selrevo.optimizer.ui.screens.ComposableSingletons\$HomeKt.lambda-2.<anonymous> (Home.kt:218)")
                    }
                    // Only the fixed label "Editar" is passed, so this content is the same on
                    // every composition.
                    G1_2.b("Editar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1480366955, changed, -1,
                            "com.selrevo.optimizer.ui.screens.ComposableSingletons\$HomeKt.lambda-3.<anonymous> (Home.kt:261)")
                    }
                    // The color scheme read gets its own trace pair nested inside the outer one,
                    // closed before the label is emitted.
                    if (isTraceInProgress()) {
                        traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                    }
                    // consume returns the value currently provided for that composition local, so
                    // the colour follows whatever scheme is provided above this call.
                    val colorScheme = composer.consume(androidx.compose.material3.w_2.a) as ColorScheme
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The label "Cerrar sesión" takes its colour from the scheme read just above.
                    G1_2.b("Cerrar sesión", null, colorScheme.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1527384645, changed, -1,
                            "com.selrevo.optimizer.ui.screens.ComposableSingletons\$HomeKt.lambda-4.<anonymous> (Home.kt:392)")
                    }
                    // Both messages are fixed, so this branch shows the same empty state wherever
                    // it is used.
                    AppComponents.emptyState("Sin preguntas cargadas", "Vuelve a intentarlo en unos minutos.", 0L, composer, 54, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-336643069, changed, -1,
                            "com.selrevo.optimizer.ui.screens.ComposableSingletons\$HomeKt.lambda-5.<anonymous> (Home.kt:433)")
                    }
                    // Same shape as kind 0, differing only in the label "← Volver" and the trace
                    // key.
                    G1_2.b("← Volver", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Reached for kind 4 and for any kind outside 0 to 3.
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1237421081, changed, -1,
                            "com.selrevo.optimizer.ui.screens.ComposableSingletons\$SetupKt.lambda-2.<anonymous> (Setup.kt:587)")
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(-942794935, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)")
                    }
                    // Typography is read before the color scheme, each inside its own nested trace
                    // pair.
                    val typography = composer.consume(N1_2.a) as Typography
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The heading uses the labelMedium style from the typography just read.
                    val titleStyle = typography.labelMedium
                    if (isTraceInProgress()) {
                        traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                    }
                    val colorScheme = composer.consume(androidx.compose.material3.w_2.a) as ColorScheme
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The heading is emitted first, then the bullet lines in the order written
                    // below.
                    G1_2.b("CÓMO SE VE EN LA PRÁCTICA", null, colorScheme.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530)
                    // Each bulletLine call takes the composer before its text and emits one fixed
                    // line; four follow the heading.
                    BulletPoints.bulletLine(composer, 6, "Verde con el número de puesto: es el viaje que más te conviene de la lista.")
                    BulletPoints.bulletLine(composer, 6, "Rojo: ese viaje te deja menos de lo que te cuesta hacerlo.")
                    BulletPoints.bulletLine(composer, 6, "La app nunca acepta viajes por ti. Tú decides y tú tocas.")
                    BulletPoints.bulletLine(composer, 6, "Si algo no aparece, revisa en Inicio que el servicio siga activado.")
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * The five shared instances are created once with the companion object, one for each kind from
     * 0 to 4.
     */
    companion object {
        @JvmField val editButtonLambda = ScreenLambdaSingletons(0)
        @JvmField val logoutButtonLambda = ScreenLambdaSingletons(1)
        @JvmField val emptyStateLambda = ScreenLambdaSingletons(2)
        @JvmField val backButtonLambda = ScreenLambdaSingletons(3)
        @JvmField val practiceCardLambda = ScreenLambdaSingletons(4)
    }
}
