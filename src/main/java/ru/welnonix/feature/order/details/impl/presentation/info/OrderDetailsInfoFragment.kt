package ru.welnonix.feature.order.details.impl.presentation.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels

import common.ScreenContainer
import common.observeEffects

import dagger.hilt.android.AndroidEntryPoint

import listener.ScreenListener

import mvi.StateHolder
import mvi.Store

import orderdetailsinfo.OrderDetailsInfoInitEvent
import orderdetailsinfo.OrderDetailsInfoViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ListenerComposeFragment

@AndroidEntryPoint(ListenerComposeFragment::class)
internal class OrderDetailsInfoFragment : Hilt_OrderDetailsInfoFragment(), CrossFeatureFragment {

    /**
     * viewModels() ties the view model to this fragment's lifecycle, and the same instance is
     * handed out as both store and state holder.
     */
    private val viewModel by viewModels<OrderDetailsInfoViewModel>()

    override fun getStore(): Store = viewModel

    override fun getState(): StateHolder = viewModel

    @Composable
    override fun renderScreen(state: StateHolder, listener: ScreenListener) {
        // This cast only holds while getState returns the view model; returning any other holder
        // fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        renderScreen(state = state as OrderDetailsInfoViewModel, listener = listener)
    }

    override fun initScreen() {
        obtainEvent(OrderDetailsInfoInitEvent())
    }

    @Composable
    private fun renderScreen(
        state: OrderDetailsInfoViewModel,
        listener: ScreenListener,
    ) {
        val coroutineScope = rememberCoroutineScope()
        ScreenContainer(
            state = state,
            screenContent = { }
        )
        observeEffects(state = state) { _ -> }
    }
}
