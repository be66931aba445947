/*
 * The closed set of menu screen onboarding steps; both variants hold a hint text and a button
 * label and are parceled by Parcelize.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MenuOnboardingStepUi : Parcelable {

    @Parcelize
    data class WelcomeOfferHint(
        val text: String,
        val buttonText: String,
    ) : MenuOnboardingStepUi()

    @Parcelize
    data class SwitcherHint(
        val text: String,
        val buttonText: String,
    ) : MenuOnboardingStepUi()
}
