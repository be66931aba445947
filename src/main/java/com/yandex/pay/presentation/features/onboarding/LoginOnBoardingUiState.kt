/*
 * The onboarding screen has a single state, the Initial object.
 */
package com.yandex.pay.presentation.features.onboarding

sealed interface LoginOnBoardingUiState {
    object Initial: LoginOnBoardingUiState
}
