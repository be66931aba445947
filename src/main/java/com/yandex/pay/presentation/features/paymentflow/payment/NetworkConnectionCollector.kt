/*
 * Receives network connection states from a flow and turns each one into a reducer run through the
 * shared intent context, so connectivity changes update the payment UI state. The when over the
 * three states is exhaustive, so a new state must be handled here.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkConnectionCollector(
    private val intentContext: IntentContext<PaymentUiState, PaymentSideEffect>,
    private val viewModel: PaymentViewModel,
) : FlowCollector<NetworkConnection.State> {

    override suspend fun emit(value: NetworkConnection.State) {
        when (value) {
            // The initial state gets the network-available reducer, not the connected one, and it
            // is the only branch whose reducer is built with the view model.
            NetworkConnection.State.Initial -> intentContext.reducer(
                NetworkAvailableReducer(
                    viewModel
                )
            )

            NetworkConnection.State.Available -> intentContext.reducer(NetworkConnectedReducer)

            NetworkConnection.State.Lost -> intentContext.reducer(NetworkDisconnectedReducer)
        }
    }

}
