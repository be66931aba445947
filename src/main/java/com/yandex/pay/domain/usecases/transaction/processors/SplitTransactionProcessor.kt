/*
 * Runs a split payment for one order and reports its progress as a stream of TransactionState
 * values. process loads the order details and binds the session for the SPLIT method. It then
 * picks the card and split constructor, starts the transaction, and combines backend transaction
 * polling with messages posted by the split web page. Before the page reports success, each state
 * is routed to processSplitBackendPolling; after that, it goes to waitFinishSplitBackendPolling.
 * Page-reported failures and cancellations, and final backend results after page success, emit a
 * last state and cancel the current coroutine context. The resulting CancellationException is
 * caught inside process.
 */
package com.yandex.pay.domain.usecases.transaction.processors

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionParams
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.models.transaction.toRtmError
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.strings.R
import com.yandex.pay.domain.usecases.transaction.postmessages.SplitPostMessageJavascriptInterface
import com.yandex.pay.domain.usecases.transaction.postmessages.models.SplitPostMessage
import com.yandex.pay.domain.usecases.transaction.postmessages.models.toErrorReasonCode
import com.yandex.pay.domain.usecases.transaction.processors.models.SplitTransactionData
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.splitview.model.SplitPlan

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

import kotlin.coroutines.coroutineContext

/**
 * Fragment-scoped processor that the TransactionProcessor base drives with SplitTransactionData;
 * the base supplies getErrorState, getSuccessState, getCancelledErrorState and browserData.
 */
@FragmentScope
internal class SplitTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    private val orderByUrlDetailsRepository: IOrderByUrlDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val serializer: Serializer,
    private val metrica: Metrica,
) : TransactionProcessor<SplitTransactionData>(config, getCashbackUseCase) {
    /**
     * Null when the bank SDK feature is not registered or its factory creates something that is
     * not a BankSdkFeature; only the upgrade path below needs it.
     */
    private val bankSdkFeature = featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature
    private val paymentMethodType = PaymentMethodType.SPLIT

    /**
     * Writes every state straight into the given collector, so the caller sees states in the order
     * they are produced here.
     */
    override suspend fun process(collector: FlowCollector<TransactionState>, transactionData: SplitTransactionData) = with(collector) {
        val splitPlan = transactionData.splitPlan
        val userCard = transactionData.userCard
        // Without order details there is no checkout order id for binding or starting, so a null
        // here fails the whole run with an IllegalStateException.
        val orderDetails = orderByUrlDetailsRepository.getOrderByUrlDetails()
            ?: error(NULL_DETAILS_ERROR_MESSAGE)

        // getOrThrow rethrows a binding failure, so no transaction is started on an unbound
        // session.
        sessionBindingUseCase.execute(
            params = SessionBindingParams(
                checkoutOrderId = orderDetails.checkoutOrderId,
                paymentMethodType = paymentMethodType
            )
        ).getOrThrow()

        // An upgrade-required plan pays with the cached bank split card instead of the chosen
        // card. requireNotNull throws IllegalArgumentException if the feature or its cached split
        // card id is missing.
        val cardId = if (splitPlan.isUpgradeRequired) {
            CardId(requireNotNull(bankSdkFeature?.cachedSplitInfo?.splitCardId))
        } else {
            userCard.id
        }

        // The upgrade flag drives three parameters together: the card above, the constructor id
        // and isCredlim. For example, an upgrade-required plan sends the split card,
        // CREDIT_SPLIT_CONSTRUCTOR and isCredlim = true, while any other plan sends userCard.id,
        // its own constructor id and false.
        val transactionDetails = startTrxUseCase.execute(
            params = TransactionParams(
                checkoutOrderId = orderDetails.checkoutOrderId,
                paymentMethodId = TransactionParams.Id.Card(cardId = cardId),
                browserData = browserData,
                challengeReturnPath = "",
                splitPlanConstructor = SplitPlanConstructor(
                    if (splitPlan.isUpgradeRequired) {
                        CREDIT_SPLIT_CONSTRUCTOR
                    } else {
                        splitPlan.constructorId.value
                    }
                ),
                isCredlim = splitPlan.isUpgradeRequired
            )
        ).getOrThrow()

        // A new interface per run; it is handed to the page through ThreeDSChallenge states, and
        // its splitMessageFlow carries the page's messages back into the combine below.
        val splitPostMessageInterface = SplitPostMessageJavascriptInterface(serializer)

        try {
            // combine waits for a first value from both flows, then reruns the lambda with the
            // latest pair whenever either flow emits. A page message therefore keeps deciding how
            // every later backend state is handled.
            combine(
                checkTrxUseCase.execute(
                    params = transactionDetails.transactionId
                ),
                splitPostMessageInterface.splitMessageFlow
            ) { transactionState, splitPostMessage ->
                when (splitPostMessage?.type) {
                    // Page success alone is not final; backend states keep coming and only
                    // Authorized or Error from the backend ends the run.
                    SplitPostMessage.Type.SUCCESS -> waitFinishSplitBackendPolling(
                        transaction = transactionState,
                        orderByUrlDetails = orderDetails,
                        defaultCard = userCard,
                        splitPlan = splitPlan
                    )
                    // Both page outcomes become the same acquiring error, built around a bare
                    // Throwable and with back navigation disabled.
                    SplitPostMessage.Type.REPAYMENT,
                    SplitPostMessage.Type.FAIL_SCORING -> {
                        emit(
                            getErrorState(
                                transactionError = TransactionError.ErrorReasonCode(
                                    exception = Throwable(),
                                    reasonCode = TransactionError.ErrorReasonCode.Code.TRANSACTION_AQCUIRING_ERROR,
                                    navigateBackEnabled = false
                                ),
                                orderByUrlDetails = orderDetails,
                                defaultCard = userCard,
                                splitPlan = splitPlan
                            )
                        )
                        // Cancelling the current context makes the collection throw
                        // CancellationException at its next suspension, and the catch below
                        // absorbs it.
                        coroutineContext.cancel()
                    }
                    SplitPostMessage.Type.CANCELLED -> {
                        // An error type in the cancel payload becomes a reason-coded error state;
                        // a cancel without one becomes the plain cancelled state.
                        val errorReason = splitPostMessage.payload?.errorType
                        emit(if (errorReason == null) {
                            getCancelledErrorState()
                        } else {
                            getErrorState(
                                transactionError = errorReason.toErrorReasonCode(),
                                orderByUrlDetails = orderDetails,
                                defaultCard = userCard,
                                splitPlan = splitPlan
                            )
                        })
                        coroutineContext.cancel()
                    }
                    else -> processSplitBackendPolling(
                        transaction = transactionState,
                        splitPostMessageInterface = splitPostMessageInterface,
                        orderByUrlDetails = orderDetails,
                        defaultCard = userCard,
                        splitPlan = splitPlan
                    )
                }
            }.collect()
        } catch (_: CancellationException) {
            // no-op
        }
    }

    /**
     * Handles backend states while the page has sent nothing or a message type not matched above.
     * Unlike waitFinishSplitBackendPolling, it never cancels, so Authorized or Error here emits a
     * state and collection goes on.
     */
    private suspend fun FlowCollector<TransactionState>.processSplitBackendPolling(
        transaction: TransactionState,
        splitPostMessageInterface: SplitPostMessageJavascriptInterface,
        orderByUrlDetails: OrderByUrlDetails,
        defaultCard: UserCard,
        splitPlan: SplitPlan
    ) = when (transaction) {
        is TransactionState.ThreeDSChallenge -> {
            // Only the JavaScript interface list changes: it is replaced by the split interface so
            // the challenge page can post split messages.
            emit(
                transaction.copy(
                    challengeUrl = transaction.challengeUrl,
                    postMessageJavascriptInterfaces = listOf(splitPostMessageInterface)
                )
            )
        }
        // Authorized maps to the base success state built from the order, card and plan.
        TransactionState.Authorized -> {
            emit(
                getSuccessState(
                    orderByUrlDetails = orderByUrlDetails,
                    defaultCard = defaultCard,
                    splitPlan = splitPlan
                )
            )
        }
        is TransactionState.Error -> {
            // Backend errors are mapped through getErrorState but, unlike the path after page
            // success, are not sent to metrica.
            emit(
                getErrorState(
                    transactionError = transaction.exception,
                    orderByUrlDetails = orderByUrlDetails,
                    defaultCard = defaultCard,
                    splitPlan = splitPlan
                )
            )
        }
        else -> emit(transaction)
    }

    /**
     * Handles backend states once the page has reported success; each non-final state shows a
     * finishing-payment loader until a final one arrives.
     */
    private suspend fun FlowCollector<TransactionState>.waitFinishSplitBackendPolling(
        transaction: TransactionState,
        orderByUrlDetails: OrderByUrlDetails,
        defaultCard: UserCard,
        splitPlan: SplitPlan,
    ) {
        when(transaction) {
            TransactionState.Authorized -> {
                emit(
                    getSuccessState(
                        orderByUrlDetails = orderByUrlDetails,
                        defaultCard = defaultCard,
                        splitPlan = splitPlan
                    )
                )
                // Ends the run after success; the cancellation is caught in process.
                currentCoroutineContext().cancel()
            }
            is TransactionState.Error -> {
                val errorState = getErrorState(
                    transactionError = transaction.exception,
                    orderByUrlDetails = orderByUrlDetails,
                    defaultCard = defaultCard,
                    splitPlan = splitPlan
                )
                emit(errorState)
                // Reports the mapped error, not the raw backend exception, so the metric matches
                // what the user was shown.
                metrica.sendError(errorState.exception.toRtmError())
                currentCoroutineContext().cancel()
            }
            else -> {
                // Any other state, such as a still-pending transaction, is shown as this loader,
                // not passed through.
                emit(
                    TransactionState.Loading(
                        titleTextId = R.string.ypay_finish_payment,
                        subTitleTextId = R.string.ypay_loading_subtitle
                    )
                )
            }
        }
    }

    private companion object {
        /**
         * Constructor id sent in place of the plan's own constructor whenever the plan requires an
         * upgrade.
         */
        const val CREDIT_SPLIT_CONSTRUCTOR = "credit_full_payment"
    }
}
