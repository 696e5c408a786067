package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.work.z_2

/**
 * A function object, so it can be passed directly as an onClick handler.
 */
class OpenWebAction(private val ctx: Context) : () -> Unit {
    override fun invoke() = z_2.h(ctx)
}
