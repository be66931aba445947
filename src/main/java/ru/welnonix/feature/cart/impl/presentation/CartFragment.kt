/*
 * Shows CartScreen in a fragment through ScreenContainer, with a CartViewModel from the viewModels
 * delegate serving as both delegate and contract for the base class.
 */
package ru.welnonix.feature.cart.impl.presentation

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import cart.CartViewModel

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.ScreenContainer

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class CartFragment : Hilt_CartFragment<CartViewModel>(), CrossFeatureFragment {

    override val viewModelDelegate: CartViewModel by viewModels()

    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Composable
    override fun ScreenContent(viewModel: CartViewModel) {
        val screenState = viewModel.screenState
        ScreenContainer(viewModel) {
            // screenState is read from the view model before ScreenContainer and passed in along
            // with this fragment, so CartScreen receives the fragment as well as the state.
            CartScreen(screenState, this@CartFragment)
        }
    }

}
