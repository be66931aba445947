/*
 * Parcelable onboarding state: a step list, an index into it and two flags. DEFAULT has no steps
 * and index 0, so reading steps[currentStepIndex] on it would fail until steps are set.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuScreenOnboardingStateUi(
    val steps: List<MenuOnboardingStepUi>,
    val currentStepIndex: Int,
    val isActive: Boolean,
    val wasShownInCurrentSession: Boolean,
) : Parcelable {
    companion object {
        val DEFAULT = MenuScreenOnboardingStateUi(
            steps = emptyList(),
            currentStepIndex = 0,
            isActive = false,
            wasShownInCurrentSession = false,
        )
    }
}
