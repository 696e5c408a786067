package com.selrevo.optimizer.ui.screens

import android.content.Context

/**
 * Callback that opens the pricing page through Home.openPricingPage with the context.
 */
class OpenWebAction(private val ctx: Context) : () -> Unit {
    override fun invoke() = Home.openPricingPage(ctx)
}
