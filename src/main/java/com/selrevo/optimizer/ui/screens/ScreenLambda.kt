/*
 * Provides three fixed composable pieces of screen content, chosen by an integer variant held in
 * each instance; the companion exposes one shared instance per screen so callers invoke them like
 * a parameterless composable function.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The variant is fixed at construction; invoke reads it on every composition to pick a branch.
 */
internal class ScreenLambda(private val variant: Int) {

    // 0: auth screen arrow, 1: home arrow, else: setup "essentials done" hint
    @Composable
    operator fun invoke() {
        // Only 0 and 1 have their own branches; any other value, not just 2, draws the setup hint.
        when (variant) {
            0 -> {
                val tint = 34.sp
                Text(
                    text = "▲",
                    modifier = Modifier.padding(20.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = tint,
                )
            }
            1 -> {
                val tint = 18.sp
                Text(
                    text = "▲",
                    modifier = Modifier.padding(12.dp),
                    color = Color.Unspecified,
                    fontSize = tint,
                )
            }
            else -> {
                Column(modifier = Modifier.padding(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    StatusContent(true)
                    Spacer(Modifier.height(10.dp))
                    Text(
                        "Ya está lo esencial. Los demás permisos mejoran la experiencia pero no son obligatorios.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }

    /**
     * Shared instances, created once with the class, so every caller gets the same object for a
     * screen.
     */
    companion object {
        val authScreenLambda: ScreenLambda = ScreenLambda(0)
        val homeScreenLambda: ScreenLambda = ScreenLambda(1)
        val setupScreenLambda: ScreenLambda = ScreenLambda(2)
    }
}
