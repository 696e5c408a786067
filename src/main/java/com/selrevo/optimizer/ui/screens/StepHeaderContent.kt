/*
 * Composable that renders an onboarding step header through CommonHelpers.OnboardingHeader with
 * its arguments unchanged.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable
import app.support.CommonHelpers

@Composable
internal fun StepHeaderContent(step: Int, total: Int, title: String, subtitle: String) {
    CommonHelpers.OnboardingHeader(step, total, title, subtitle)
}
