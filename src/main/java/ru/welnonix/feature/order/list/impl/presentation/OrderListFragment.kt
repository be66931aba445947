/*
 * Shows the order list screen in Compose inside a Hilt-injected fragment. One fragment-scoped view
 * model serves as both the delegate and the contract the base fragment asks for. ScreenContent
 * hands that model to a screen wrapper, and a back handler sends back presses to onBackPressed.
 */
package ru.welnonix.feature.order.list.impl.presentation

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import common.ViewModelScreen

import dagger.hilt.android.AndroidEntryPoint

import orderlist.OrderListViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import shared.ScreenBackHandler

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class OrderListFragment : Hilt_OrderListFragment<OrderListViewModel>(), CrossFeatureFragment {

    /**
     * Created on first access and kept while the fragment lives, so every getter below returns one
     * instance.
     */
    private val viewModel by viewModels<OrderListViewModel>()

    override val viewModelDelegate: OrderListViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(viewModel: OrderListViewModel) {
        renderContent(state = viewModel)
    }

    @Composable
    private fun renderContent(
        state: OrderListViewModel,
    ) {
        ViewModelScreen(
            viewModel = state,
            content = { },
        )
        // Back press leaves this screen: it pops the back stack, or finishes the activity.
        ScreenBackHandler(
            onBackClick = { onBackPressed() }
        )
    }
}
