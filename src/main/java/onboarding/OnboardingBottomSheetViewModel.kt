package onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.feature.menu.catalog.impl.presentation.model.MenuScreenOnboardingStateUi
import viewmodel.BaseScreenViewModel

/**
 * What the user does on the menu's onboarding sheet.
 */
sealed interface OnboardingBottomSheetEvent {

    /** The hint's button: on to the next hint, or done after the last one. */
    data object NextClick : OnboardingBottomSheetEvent

    /** The sheet is dismissed before the last hint. */
    data object Dismiss : OnboardingBottomSheetEvent
}

/**
 * The menu's onboarding hints, one at a time, from the sheet's arguments ([ARG_ONBOARDING_STATE]).
 */
@HiltViewModel
class OnboardingBottomSheetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    var screenState by mutableStateOf(
        (savedStateHandle.get<MenuScreenOnboardingStateUi>(ARG_ONBOARDING_STATE) ?: MenuScreenOnboardingStateUi.DEFAULT)
            .copy(isActive = true, wasShownInCurrentSession = true),
    )
        private set

    fun onEvent(event: OnboardingBottomSheetEvent) {
        when (event) {
            OnboardingBottomSheetEvent.NextClick -> {
                val nextIndex = screenState.currentStepIndex + 1
                if (nextIndex < screenState.steps.size) {
                    screenState = screenState.copy(currentStepIndex = nextIndex)
                } else {
                    finish()
                }
            }
            OnboardingBottomSheetEvent.Dismiss -> finish()
        }
    }

    private fun finish() {
        screenState = screenState.copy(isActive = false)
        close()
    }

    companion object {
        const val ARG_ONBOARDING_STATE = "onboarding_state"
    }
}
