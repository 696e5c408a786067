package com.selrevo.optimizer.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's status colours, beside the Material colour scheme. */
object AppColors {
    val error = Color(0xFFC62828)
    val warning = Color(0xFFE65100)
    val accent = Color(0xFF5E35B1)
    /** Packed, as the lowered text calls that use it take a colour. */
    val muted = Color(0xFF757575).value.toLong()
    val Success = Color(0xFF2E7D32)
}
