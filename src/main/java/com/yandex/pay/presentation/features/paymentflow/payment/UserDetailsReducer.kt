/*
 * Builds the next payment UI state by swapping in a new user section. A null UserDetails gives an
 * empty name and no avatar, and the new UserState goes to copy's first positional parameter.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.presentation.features.payment.UserState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class UserDetailsReducer(
    private val userDetails: UserDetails?,
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        val current = context.state
        return current.copy(
            UserState(
                name = userDetails?.name.orEmpty(),
                avatar = userDetails?.avatar?.image,
            )
        )
    }
}
