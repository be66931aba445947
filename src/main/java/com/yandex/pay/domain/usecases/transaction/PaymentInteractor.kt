/*
 * Defines how a payment is run with a chosen method, optionally split by a plan, and how its
 * transaction state is observed and reset.
 */
package com.yandex.pay.domain.usecases.transaction

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.feature.splitview.model.SplitPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface PaymentInteractor {

    /**
     * A StateFlow always holds a current value, unlike the per-call flow that processPayment
     * returns.
     */
    fun transactionState(): StateFlow<TransactionState>

    fun processPayment(
        userPaymentMethod: Method,
        splitPlan: SplitPlan? = null,
    ): Flow<TransactionState>

    suspend fun reset()

    sealed interface Method {
        // The token is nullable here, while Card always holds a user card.
        class SbpToken(val userSbpToken: UserSbpToken?) : Method

        class Card(val userCard: UserCard) : Method
    }
}
