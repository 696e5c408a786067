package com.selrevo.optimizer.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Abre [link] en el handler VIEW de Android. */
internal class OpenLinkAction(
    private val ctx: Context,
    private val link: String,
) : Function0<Unit> {
    override fun invoke() {
        // The link is parsed as given. If no app handles it, startActivity throws.
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
