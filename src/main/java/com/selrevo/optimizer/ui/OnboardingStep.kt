package com.selrevo.optimizer.ui

/** The onboarding steps in order: brand, model, costs, permissions; DONE once setup is complete. */
enum class OnboardingStep { BRAND, MODEL, COSTS, PERMISSIONS, DONE }
