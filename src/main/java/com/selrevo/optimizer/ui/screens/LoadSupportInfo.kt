/*
 * Fetches support contact details and FAQ entries from the /api/support endpoint and maps the JSON
 * reply into a SupportInfo.
 */
package com.selrevo.optimizer.ui.screens

import app.api.FaqItem
import app.api.SupportInfo
import com.selrevo.optimizer.ui.AppViewModel

suspend fun loadSupportInfo(vm: AppViewModel): SupportInfo {
    val info = vm.api.request("/api/support", null)
    val wa = info.optString("whatsapp")
    val link = info.optString("whatsappLink")
    val email = info.optString("email")
    // A missing faq array gives an empty list, and entries that are not objects are dropped;
    // absent fields take the optString default.
    val faq = info.optJSONArray("faq")?.let { arr ->
        (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            FaqItem(
                o.optString("id"),
                o.optString("question"),
                o.optString("answer"),
                o.optString("category"),
            )
        }
    }.orEmpty()
    return SupportInfo(wa, link, email, faq)
}
