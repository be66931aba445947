/*
 * Runs a card-only cart payment as a cold flow of transaction states. The flow builds an order
 * from the stored payment sheet, render details and optional billing contact, starts a
 * transaction, relays each state from the check use case until one is Authorized, and then adds a
 * Success. processPayment runs that flow on the default dispatcher and passes each state through
 * paymentMap. paymentMap saves Success or Error outcomes to the payment result repository,
 * rewrites 3DS challenges with a session cookie, and mirrors every state into a shared StateFlow
 * that transactionState exposes and reset clears. None of this happens until the returned flow is
 * collected.
 */
package com.yandex.pay.domain.usecases.transaction

import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult
import com.yandex.pay.base.converters.toBoltMetadata
import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.models.transaction.BrowserData
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionParams
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.models.order.OrderParams
import com.yandex.pay.base.core.repositories.order.IRenderDetailsRepository
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactRequiredUseCase
import com.yandex.pay.base.core.usecases.network.order.CreateOrderUseCase
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase
import com.yandex.pay.base.network.usecases.transaction.transactionErrorMapNetworkThrowable
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor.Method
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.webview.api.models.WebViewCookie

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Scoped with FragmentScope, so the state held in internalTransactionState lives as long as this
 * scoped instance and is shared by every caller that gets it injected.
 */
@FragmentScope
internal class PaymentInteractorCartFlow @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val paymentSheetRepository: IPaymentSheetRepository,
    private val renderDetailsRepository: IRenderDetailsRepository,
    private val createOrderUseCase: CreateOrderUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val getCashbackUseCase: GetCashbackUseCase,
    private val getCurrentSelectedBillingContactUseCase: GetCurrentSelectedBillingContactUseCase,
    private val isBillingContactRequiredUseCase: IsBillingContactRequiredUseCase,
    private val paymentResultRepository: IPaymentResultRepository,
    private val authFacade: IAuthFacade,
    private val metrica: Metrica,
) : PaymentInteractor {

    /**
     * Holds the last state published by paymentMap. It starts at NotStarted and only reset sets it
     * back. As a StateFlow, it skips an emission equal to its current value.
     */
    private val internalTransactionState = MutableStateFlow<TransactionState>(TransactionState.NotStarted)


    override fun processPayment(
        userPaymentMethod: Method,
        splitPlan: SplitPlan?,
    ): Flow<TransactionState> {
        // A split plan is not supported here. It is only reported to metrica and otherwise
        // ignored, so the payment continues as a plain card payment.
        if (splitPlan != null) {
            metrica.reportLogicError("SplitPlanInCartFlow")
        }

        // flowOn moves the upstream transaction work to the default dispatcher. onEach sits
        // downstream of it, so paymentMap runs in the collector's context, and each state reaches
        // internalTransactionState before the collector receives it.
        return processTransactionFlow(userPaymentMethod)
            .flowOn(coroutineDispatchers.default)
            .onEach { paymentMap(it) }
    }

    override suspend fun reset() {
        // Overwrites whatever state the previous payment left behind. Emitting to a
        // MutableStateFlow does not suspend.
        internalTransactionState.emit(TransactionState.NotStarted)
    }

    override fun transactionState(): StateFlow<TransactionState> {
        return internalTransactionState
    }

    // Returns null when no billing contact is required; otherwise the selected contact must exist and be valid.
    private suspend fun getBillingContact(): BillingContact? {
        if (!isBillingContactRequiredUseCase.execute(Unit)) {
            return null
        }
        // When a contact is required, a missing contact makes requireNotNull throw and an invalid
        // one makes require throw. Inside processTransactionFlow, both end as an Error state.
        val contact = requireNotNull(getCurrentSelectedBillingContactUseCase.execute(Unit))
        require(contact.validationStatus.isSuccess())
        return contact
    }

    // Passes the current OAuth session to the 3DS web view as a cookie.
    private fun handle3DSChallenge(state: TransactionState.ThreeDSChallenge): TransactionState {
        // The auth state is read once, when the challenge arrives. Only Authorized yields a
        // challenge; any other token state turns the challenge into an Error.
        val currentState = authFacade.currentState
        return if (currentState is TokenState.Authorized) {
            val cookie = WebViewCookie(
                state.challengeUrl,
                "Session_id=OAUTH_PREFIX" + currentState.token.value,
            )
            // The challenge is rebuilt with only the URL kept, an empty map, and this single
            // cookie, so anything else the incoming state carried is dropped.
            TransactionState.ThreeDSChallenge(state.challengeUrl, emptyMap(), listOf(cookie))
        } else {
            TransactionState.Error(TransactionError.Other(IllegalStateException("empty oauth token")), null)
        }
    }

    private fun handleError(state: TransactionState.Error): TransactionState.Error {
        // The failure message is the state's toString, so its text depends on how Error renders
        // itself.
        paymentResultRepository.save(YPayResult.Failure(state.toString(), null))
        return state
    }

    /**
     * Called for every state, in order. For Error and Success, the save call is made before the
     * state is published.
     */
    private suspend fun paymentMap(transactionState: TransactionState) {
        when (transactionState) {
            is TransactionState.Error -> {
                internalTransactionState.emit(handleError(transactionState))
            }
            is TransactionState.Success -> {
                // The order id and optional metadata are copied from the transaction data into the
                // public result. Null metadata stays null.
                paymentResultRepository.save(
                    YPayResult.Success(
                        OrderId(transactionState.transactionData.orderId.value),
                        transactionState.transactionData.metadata?.toBoltMetadata(),
                    )
                )
                internalTransactionState.emit(transactionState)
            }
            is TransactionState.ThreeDSChallenge -> {
                internalTransactionState.emit(handle3DSChallenge(transactionState))
            }
            else -> {
                // All other states pass through unchanged.
                internalTransactionState.emit(transactionState)
            }
        }
    }

    private fun processTransactionFlow(
        method: Method,
    ): Flow<TransactionState> {
        // This is a cold flow. Nothing runs, including the network calls, until it is collected,
        // and each new collection repeats the whole payment.
        return flow {
            try {
                // Initial is emitted first, so collectors see a state before any check or network
                // call can fail.
                emit(TransactionState.Initial)
                // Only Method.Card can proceed. Any other method is reported and thrown, and the
                // catch below turns that into an Error state after Initial.
                if (method !is Method.Card) {
                    metrica.reportLogicError("NotCardInCartFlow")
                    throw IllegalStateException("Cart flow support only card payment method")
                }
                val userPaymentMethod = method.userCard

                // Both values must already be loaded in their repositories; a null aborts the flow
                // through requireNotNull.
                val sheet = requireNotNull(paymentSheetRepository.getPaymentSheet())
                val details = requireNotNull(renderDetailsRepository.getRenderDetails())

                val billingContact = getBillingContact()

                val params = OrderParams(
                    method = userPaymentMethod,
                    userContact = billingContact,
                    paymentSheet = sheet,
                    renderDetails = details,
                )

                // getOrThrow rethrows a failed result's exception into the catch block. There, a
                // NetworkException gets the network error mapping.
                val order = createOrderUseCase.execute(params).getOrThrow()

                // The browser fields come from the fixed companion constants, not from the device,
                // and the last flag is false.
                val browserData = BrowserData(
                    STUB_BROWSER_PROPERTY,
                    STUB_BROWSER_PROPERTY,
                    STUB_BROWSER_PROPERTY,
                    STUB_BROWSER_PROPERTY,
                    DEFAULT_TIMEZONE,
                    STUB_COLOR_DEPTH,
                    DEFAULT_LANGUAGE,
                    false,
                )

                // Ties the transaction to the checkout order id and the card's id. The remaining
                // arguments are fixed: an empty string, null and false.
                val transactionParams = TransactionParams(
                    order.checkoutOrderId,
                    TransactionParams.Id.Card(userPaymentMethod.id),
                    browserData,
                    "",
                    null,
                    false,
                )

                val transactionDetailsModel = startTrxUseCase.execute(transactionParams).getOrThrow()

                // Every state from the check flow is re-emitted, and collection stops at the first
                // Authorized one. If the check flow completes without one, firstOrNull gives null
                // and no Success is emitted, so the last relayed state is the final one.
                checkTrxUseCase.execute(transactionDetailsModel.transactionId)
                    .onEach { emit(it) }
                    .filterIsInstance<TransactionState.Authorized>()
                    .firstOrNull()
                    ?.also {
                        // Cashback is the first value of its flow, or null if that flow is empty.
                        // The last field is always null here.
                        val txData = TransactionState.TransactionData(
                            sheet.currencyCode,
                            order.orderId,
                            order.cart,
                            sheet.merchantData,
                            sheet.metadata,
                            userPaymentMethod,
                            getCashbackUseCase.execute().firstOrNull(),
                            null,
                        )
                        emit(TransactionState.Success(txData))
                    }
            } catch (error: Throwable) {
                // Cancellation is rethrown so that cancelling the collector still stops the flow,
                // rather than being turned into an Error state.
                if (error is CancellationException) throw error
                // Any failure above other than cancellation, including requireNotNull, require and
                // getOrThrow, is reported and turned into an Error state emitted into this flow, so
                // collectors get a terminal Error instead of an exception.
                metrica.reportTransactionError("Cart payment flow!", error)
                // Network errors are mapped by transactionErrorMapNetworkThrowable. Everything
                // else is wrapped as TransactionError.Other with a null second argument.
                when (error) {
                    is NetworkException -> {
                        emit(transactionErrorMapNetworkThrowable(error))
                    }
                    else -> {
                        emit(TransactionState.Error(TransactionError.Other(error), null))
                    }
                }
            }
        }
    }

    /**
     * Fixed values, used only for the BrowserData sent with each transaction.
     */
    private companion object {
        const val STUB_BROWSER_PROPERTY = 1000
        const val STUB_COLOR_DEPTH = 30
        const val DEFAULT_LANGUAGE = "ru"
        const val DEFAULT_TIMEZONE = -180
    }
}
