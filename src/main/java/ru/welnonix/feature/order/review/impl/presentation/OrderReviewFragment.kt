/*
 * Shows the order review screen in Compose inside a Hilt-injected fragment. Its single view model,
 * obtained through viewModels(), answers both the delegate and the contract overrides. The
 * rendered content pairs a ViewModelScreen wrapper with a back handler that calls onBackPressed.
 */
package ru.welnonix.feature.order.review.impl.presentation

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import common.ViewModelScreen

import dagger.hilt.android.AndroidEntryPoint

import orderreview.OrderReviewViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import shared.ScreenBackHandler

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class OrderReviewFragment : Hilt_OrderReviewFragment<OrderReviewViewModel>(), CrossFeatureFragment {

    private val viewModel by viewModels<OrderReviewViewModel>()

    override val viewModelDelegate: OrderReviewViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    /**
     * The parameter shadows the viewModel property of the same name and is passed unchanged to
     * renderContent.
     */
    @Composable
    override fun ScreenContent(viewModel: OrderReviewViewModel) {
        renderContent(state = viewModel)
    }

    @Composable
    private fun renderContent(
        state: OrderReviewViewModel,
    ) {
        ViewModelScreen(
            viewModel = state,
            content = { },
        )
        // Back press leaves this screen: it pops the back stack, or finishes the activity.
        ScreenBackHandler(
            onBackClick = { onBackPressed() },
        )
    }
}
