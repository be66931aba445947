/*
 * Hosts the delivery terms screen in a Hilt-injected fragment. One fragment-scoped view model
 * serves as the base class's delegate and contract. ScreenContent draws the terms from the
 * component's state and adds a bottom bar whose action calls termsCallback.
 */
package ru.welnonix.feature.delivery.impl.presentation.term

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import common.ViewModelScreen

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import terms.DeliveryTermsViewModel

import viewmodel.ViewModelContract

import widgets.BottomBar

@AndroidEntryPoint(BaseComposeFragment::class)
class DeliveryTermsFragment : Hilt_DeliveryTermsFragment<DeliveryTermsViewModel>(),
    CrossFeatureFragment {

    private val viewModel: DeliveryTermsViewModel by viewModels()

    override val viewModelDelegate: DeliveryTermsViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(component: DeliveryTermsViewModel) {
        val state = component.state
        // Only DeliveryTermsScreen is wrapped by ViewModelScreen; the bottom bar below is emitted
        // outside it.
        ViewModelScreen(component) {
            DeliveryTermsScreen(state)
        }
        // The first parameter of the bottom bar keeps its default value
        BottomBar {
            // This calls the fragment's own view model field rather than the component parameter.
            viewModel.termsCallback()
        }
    }
}
