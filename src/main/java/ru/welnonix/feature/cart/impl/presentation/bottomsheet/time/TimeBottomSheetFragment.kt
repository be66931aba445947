/*
 * Hosts the time bottom sheet in Compose. The view model's state is read when renderContent
 * composes and is handed to the screen inside the shared bottom sheet wrapper. A back press
 * dismisses the sheet.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.time

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import bottomsheet.MviBottomSheetFragment

import components.SheetBackHandler

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ViewModelHolder

import time.TimeViewModel

import ui.MviBottomSheetScreen

@AndroidEntryPoint(MviBottomSheetFragment::class)
class TimeBottomSheetFragment :
    Hilt_TimeBottomSheetFragment<TimeViewModel>(),
    CrossFeatureFragment,
    ViewModelHolder {

    private val viewModelDelegate: Lazy<TimeViewModel> = viewModels()

    @Composable
    override fun renderContent(model: TimeViewModel) {
        // The state is read here, outside the wrapper lambda, and passed down to the screen as a
        // plain value.
        val state = model.state
        MviBottomSheetScreen(model) {
            TimeBottomSheetScreen(state = state)
        }

        SheetBackHandler {
            dismiss()
        }
    }

    override fun getViewModel(): TimeViewModel {
        return viewModelDelegate.value
    }
}
