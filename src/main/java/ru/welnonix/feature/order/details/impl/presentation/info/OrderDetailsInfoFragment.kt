package ru.welnonix.feature.order.details.impl.presentation.info

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import dagger.hilt.android.AndroidEntryPoint

import orderdetailsinfo.OrderDetailsInfoInitEvent
import orderdetailsinfo.OrderDetailsInfoViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import shared.ScreenBackHandler

import ui.ScreenContainer

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class OrderDetailsInfoFragment : Hilt_OrderDetailsInfoFragment<OrderDetailsInfoViewModel>(), CrossFeatureFragment {

    /**
     * viewModels() ties the view model to this fragment's lifecycle, and the same instance is
     * handed out as both the screen's model and its contract.
     */
    private val viewModel by viewModels<OrderDetailsInfoViewModel>()

    override val viewModelDelegate: OrderDetailsInfoViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(viewModel: OrderDetailsInfoViewModel) {
        renderScreen(state = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreen()
    }

    private fun initScreen() {
        viewModel.obtainEvent(OrderDetailsInfoInitEvent())
    }

    @Composable
    private fun renderScreen(
        state: OrderDetailsInfoViewModel,
    ) {
        ScreenContainer(
            viewModel = state,
            content = { },
        )
        // Back press leaves this screen: it pops the back stack, or finishes the activity.
        ScreenBackHandler(
            onBackClick = { onBackPressed() },
        )
    }
}
