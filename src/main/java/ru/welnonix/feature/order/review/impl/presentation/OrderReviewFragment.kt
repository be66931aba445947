package ru.welnonix.feature.order.review.impl.presentation

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import common.ScreenContainer

import core.BackPressHandler

import dagger.hilt.android.AndroidEntryPoint

import mvi.StateHolder
import mvi.Store

import orderreview.OrderReviewViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
internal class OrderReviewFragment : Hilt_OrderReviewFragment(), CrossFeatureFragment {

    private val viewModel by viewModels<OrderReviewViewModel>()

    override fun getStore(): Store = viewModel

    override fun getState(): StateHolder = viewModel

    @Composable
    override fun renderScreen(state: StateHolder) {
        // This cast only holds while getState returns the view model; returning any other holder
        // fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        renderContent(state = state as OrderReviewViewModel)
    }

    @Composable
    private fun renderContent(
        state: OrderReviewViewModel,
    ) {
        ScreenContainer(
            state = state,
            screenContent = { },
        )
        // Back press pops this screen from the navigator's back stack.
        BackPressHandler(
            onBack = { navigator.popBackStack() },
        )
    }
}
