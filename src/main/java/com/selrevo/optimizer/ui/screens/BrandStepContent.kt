package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.support.CommonHelpers
import com.selrevo.optimizer.ui.AppViewModel

/**
 * Thin wrapper; the brand step comes from CommonHelpers.BrandStep.
 */
@Composable
fun BrandStepContent(vm: AppViewModel) {
    CommonHelpers.BrandStep(vm)
}
