/*
 * Hosts the service-fee bottom sheet. getViewModel resolves the fragment-scoped view model lazily,
 * and that model is passed to renderContent. renderContent wraps a screen that takes no state or
 * callbacks, and closes the sheet on back press.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.servicefee

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import bottomsheet.MviBottomSheetFragment

import components.SheetBackHandler

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ViewModelHolder

import servicefee.ServiceFeeViewModel

import ui.MviBottomSheetScreen

@AndroidEntryPoint(MviBottomSheetFragment::class)
class ServiceFeeBottomSheetFragment :
    Hilt_ServiceFeeBottomSheetFragment<ServiceFeeViewModel>(),
    CrossFeatureFragment,
    ViewModelHolder {

    private val viewModelDelegate: Lazy<ServiceFeeViewModel> = viewModels()

    @Composable
    override fun renderContent(model: ServiceFeeViewModel) {
        MviBottomSheetScreen(model) {
            ServiceFeeBottomSheetScreen()
        }

        SheetBackHandler {
            dismiss()
        }
    }

    /**
     * Reads the lazy delegate, so the view model is built on the first call and reused after that.
     */
    override fun getViewModel(): ServiceFeeViewModel {
        return viewModelDelegate.value
    }
}
