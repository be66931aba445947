/*
 * Pays for an order with a saved user card and reports progress as a stream of transaction states.
 * The repository supplies the order details, whose checkout order id is used first to bind the
 * session with the CARD method type and then to start the transaction. The transaction id then
 * drives the state check, whose states are passed on to the collector. Each step runs only after
 * the previous one succeeds, because getOrThrow raises any failure to the caller.
 */
package com.yandex.pay.domain.usecases.transaction.processors

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.base.core.models.transaction.TransactionParams
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.models.transaction.toRtmError
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

@FragmentScope
internal class CardTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    private val orderByUrlDetailsRepository: IOrderByUrlDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    internal val metrica: Metrica
) : TransactionProcessor<UserCard>(config, getCashbackUseCase) {

    /**
     * Fixed to CARD and sent only in the session-binding request.
     */
    private val paymentMethodType = PaymentMethodType.CARD

    override suspend fun process(collector: FlowCollector<TransactionState>, transactionData: UserCard) {
        // With no order details, error() throws IllegalStateException before any network call is
        // made.
        val details = orderByUrlDetailsRepository.getOrderByUrlDetails() ?: error(NULL_DETAILS_ERROR_MESSAGE)

        sessionBindingUseCase.execute(
            params = SessionBindingParams(
                checkoutOrderId = details.checkoutOrderId,
                paymentMethodType = paymentMethodType,
            )
        ).getOrThrow()

        val trxDetails = startTrxUseCase.execute(
            TransactionParams(
                checkoutOrderId = details.checkoutOrderId,
                paymentMethodId = TransactionParams.Id.Card(
                    cardId = transactionData.id,
                ),
                browserData = browserData,
                challengeReturnPath = "",
                splitPlanConstructor = null,
                isCredlim = false,
            )
        ).getOrThrow()

        // Forward every state to the collector and wait for the first authorized one
        checkTrxUseCase
            .execute(trxDetails.transactionId)
            .onEach { state ->
                when (state) {
                    is TransactionState.Error -> {
                        // Error states are rebuilt through the base class, reported to Metrica,
                        // then emitted. The onEach step does not end the flow, so later states are
                        // still forwarded.
                        val errorState = getErrorState(state.exception, details, transactionData, null)
                        metrica.sendError(errorState.exception.toRtmError())
                        collector.emit(errorState)
                    }

                    else -> collector.emit(state)
                }
            }
            .filterIsInstance<TransactionState.Authorized>()
            .firstOrNull()
            ?: return

        // This line runs only after an Authorized state has arrived. If the check flow completes
        // without one, the earlier return exits and no success state is emitted.
        collector.emit(getSuccessState(details, transactionData, null))
    }
}
