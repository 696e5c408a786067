package com.selrevo.optimizer.ui.screens

/**
 * Data holder for one titled checklist entry, with done and critical flags and an action.
 */
data class PermItem(
    val title: String,
    val why: String,
    val steps: String,
    val done: Boolean,
    val critical: Boolean,
    val action: () -> Unit
)
