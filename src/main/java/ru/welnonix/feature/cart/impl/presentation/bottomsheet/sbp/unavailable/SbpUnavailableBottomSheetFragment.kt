/*
 * Shows the SBP-unavailable bottom sheet in Compose. The fragment-scoped view model supplies the
 * state that the screen renders, and model::emit sends the screen's events back to it. A back
 * press dismisses the sheet.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.sbp.unavailable

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import bottomsheet.MviBottomSheetFragment

import components.SheetBackHandler

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import sbpunavailable.SbpUnavailableViewModel

import screen.ViewModelHolder

import ui.MviBottomSheetScreen
import ui.SbpUnavailableBottomSheetScreen

@AndroidEntryPoint(MviBottomSheetFragment::class)
class SbpUnavailableBottomSheetFragment :
    Hilt_SbpUnavailableBottomSheetFragment<SbpUnavailableViewModel>(),
    CrossFeatureFragment,
    ViewModelHolder {

    /**
     * Created on first access and kept for the fragment's lifetime, including across configuration
     * changes, so every getViewModel call returns the same instance.
     */
    private val viewModelDelegate: Lazy<SbpUnavailableViewModel> = viewModels()

    @Composable
    override fun renderContent(model: SbpUnavailableViewModel) {
        val state = model.state

        MviBottomSheetScreen(model) {
            SbpUnavailableBottomSheetScreen(null, state, model::emit)
        }

        SheetBackHandler {
            dismiss()
        }
    }

    override fun getViewModel(): SbpUnavailableViewModel {
        return viewModelDelegate.value
    }
}
