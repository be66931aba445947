/*
 * Feeds every emitted user details value, null included, into the payment state. For each one it
 * builds a UserDetailsReducer from that value and runs it through the held intent context.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveUserDetailsCollector(
    private val intentContext: IntentContext<PaymentUiState, PaymentSideEffect>,
) : FlowCollector<UserDetails?> {

    override suspend fun emit(value: UserDetails?) {
        intentContext.reducer(UserDetailsReducer(value))
    }
}
