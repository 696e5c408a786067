/*
 * Fills a contact card with a heading, then the WhatsApp number from info or a placeholder. Next
 * comes either a button running OpenLinkAction with context and link, or a notice when link is
 * null, and finally an email line when info has a non-blank email. info is read on every pass, so
 * new values there change the number and the email at the next composition. link and context are
 * fixed when the object is built.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.G1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import app.api.SupportInfo
import com.selrevo.optimizer.ui.theme.AppColors
import components.AppComponents
import lowered.getSkipping
import androidx.compose.material3.fields.*

/** Tarjeta de contacto de [SupportScreen]: número de WhatsApp, botón para abrirlo y correo. */
class SupportContactContent(
    private val link: String?,
    private val info: MutableState<SupportInfo?>,
    private val context: Context,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // No changed inputs plus a composer that allows skipping means the previous output is kept
        // and nothing below runs.
        if (((changed and 0x51) == 16) && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1248427616, changed, -1, "com.selrevo.optimizer.ui.screens.SupportScreen.<anonymous>.<anonymous> (Home.kt:365)")
            }
            G1_2.b("Escríbenos por WhatsApp", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, androidx.compose.material3.u0_2.l(composer).titleMedium, composer, 6, 0, 65534)
            // A null info, a null number or a blank number all fall back to the placeholder text.
            val l = info.value?.whatsapp?.takeIf(String::isNotBlank) ?: "Número no configurado aún"
            val numberStyle = androidx.compose.material3.u0_2.l(composer).bodyLarge
            val numberWeight = androidx.compose.ui.text.font.FontWeight.Bold
            G1_2.b(l, null, androidx.compose.material3.u0_2.k(composer).a, 0L, null, numberWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, numberStyle, composer, 196608, 0, 65498)
            // Each branch has its own replace group with a distinct key, so moving between button
            // and notice replaces that group's slots instead of reusing the other branch's.
            if (link != null) {
                composer.startReplaceGroup(1693827269)
                AppComponents.primaryButton("Abrir WhatsApp", OpenLinkAction(context, link), null, false, false, null, composer, 6, 60)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1694048020)
                val noticeStyle = androidx.compose.material3.u0_2.l(composer).bodySmall
                G1_2.b("Todavía no hay número de soporte configurado.", null,
                        AppColors.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, noticeStyle, composer, 6, 0, 65530)
                composer.endReplaceGroup()
            }
            // A missing or blank email emits nothing; otherwise the line is the fixed prefix
            // followed by the address.
            info.value?.email?.takeIf(String::isNotBlank)?.let {
                val emailStyle = androidx.compose.material3.u0_2.l(composer).bodySmall
                G1_2.b("También por correo: " + it, null, androidx.compose.material3.u0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, emailStyle, composer, 0, 0, 65530)
            }
            // Ends the trace section started at the top, only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
