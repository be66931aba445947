package ru.welnonix.feature.common.tutorial

import state.ViewState

/**
 * The onboarding screen keeps its page in the motion layout, so its state holds nothing.
 */
class OnboardingState : ViewState
