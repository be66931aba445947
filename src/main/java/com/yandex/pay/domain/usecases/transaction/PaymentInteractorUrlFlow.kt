/*
 * Runs one payment as a cold flow of transaction states and mirrors each state into a shared state
 * flow. processPayment chooses a processor by payment method and by whether a split plan is
 * present. The processor emits states through the same collector, after an Initial state. Each
 * emitted state then passes through paymentMap, which saves success or failure to the result
 * repository and rewrites a 3DS challenge to carry a session cookie. transactionState exposes the
 * mirrored state, and reset sets it back to NotStarted.
 */
package com.yandex.pay.domain.usecases.transaction

import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult
import com.yandex.pay.base.converters.toBoltMetadata
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.network.usecases.transaction.transactionErrorMapNetworkThrowable
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.domain.usecases.transaction.processors.CardTransactionProcessor
import com.yandex.pay.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor
import com.yandex.pay.domain.usecases.transaction.processors.SplitTransactionProcessor
import com.yandex.pay.domain.usecases.transaction.processors.models.SplitTransactionData
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.webview.api.models.WebViewCookie
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

@FragmentScope
internal class PaymentInteractorUrlFlow @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val authFacade: IAuthFacade,
    private val paymentResultRepository: IPaymentResultRepository,
    private val metrica: Metrica,

    private val cardTransactionProcessor: CardTransactionProcessor,
    private val splitTransactionProcessor: SplitTransactionProcessor,
    private val sbpFullPaymentTransactionProcessor: SbpFullPaymentTransactionProcessor
) : PaymentInteractor {

    /**
     * Latest state seen by paymentMap, starting at NotStarted. As a StateFlow, it does not deliver
     * a value equal to the current one a second time.
     */
    private val internalTransactionState = MutableStateFlow<TransactionState>(TransactionState.NotStarted)

    /**
     * Extra data for metrics reports, where split_payment is true only when a split plan was
     * given.
     */
    private fun buildAdditionalException(isSplit: Boolean) =
        JSONObject().apply {
            put("split_payment", isSplit)
        }

    /**
     * When the user is authorized, the challenge is rebuilt with empty headers and a single cookie
     * for its URL that carries the OAuth token. The JavaScript interfaces are kept. In any other
     * token state, an Error is returned in place of the challenge, so no challenge page is
     * produced.
     */
    private fun handle3DSChallenge(state: TransactionState.ThreeDSChallenge): TransactionState {
        return when (val oauthToken = authFacade.currentState) {
            is TokenState.Authorized -> {
                // Session cookie carries the OAuth token for the 3DS challenge page
                val cookie = WebViewCookie(
                    state.challengeUrl,
                    "Session_id=OAUTH_PREFIX${oauthToken.token}"
                )
                TransactionState.ThreeDSChallenge(
                    challengeUrl = state.challengeUrl,
                    headers = emptyMap(),
                    cookies = listOf(cookie),
                    postMessageJavascriptInterfaces = state.postMessageJavascriptInterfaces
                )
            }

            else -> {
                TransactionState.Error(TransactionError.Other(IllegalStateException("empty oauth token")))
            }
        }
    }

    /**
     * Records a failure whose message is the state's string form, then passes the state through
     * unchanged.
     */
    private fun handleError(state: TransactionState.Error): TransactionState.Error {
        paymentResultRepository.save(YPayResult.Failure(state.toString(), null))
        return state
    }

    /**
     * Called for every state of processPayment. On Success, the result is saved before the state
     * is emitted, so observers of the mirror find the repository already holding it.
     */
    private suspend fun paymentMap(transactionState: TransactionState) {
        when (transactionState) {
            is TransactionState.Error -> {
                internalTransactionState.emit(handleError(transactionState))
            }

            is TransactionState.Success -> {
                paymentResultRepository.save(
                    YPayResult.Success(
                        orderId = OrderId(transactionState.transactionData.orderId.value),
                        metadata = transactionState.transactionData.metadata?.toBoltMetadata()
                    )
                )
                internalTransactionState.emit(transactionState)
            }

            is TransactionState.ThreeDSChallenge -> {
                internalTransactionState.emit(handle3DSChallenge(transactionState))
            }

            else -> {
                internalTransactionState.emit(transactionState)
            }
        }
    }

    /**
     * Declared as a collector extension so that processors emit straight into the payment flow.
     * For methods other than Card and SbpToken, nothing follows Initial.
     */
    private suspend fun FlowCollector<TransactionState>.processFullPaymentFlow(
        userPaymentMethod: PaymentInteractor.Method
    ) {
        when (userPaymentMethod) {
            is PaymentInteractor.Method.Card -> {
                cardTransactionProcessor.process(this, userPaymentMethod.userCard)
            }

            is PaymentInteractor.Method.SbpToken -> {
                sbpFullPaymentTransactionProcessor.process(this, userPaymentMethod.userSbpToken)
            }

            else -> Unit
        }
    }

    private suspend fun FlowCollector<TransactionState>.processSplitPaymentFlow(
        userPaymentMethod: PaymentInteractor.Method,
        splitPlan: SplitPlan
    ) {
        when (userPaymentMethod) {
            is PaymentInteractor.Method.Card -> {
                splitTransactionProcessor.process(
                    collector = this,
                    transactionData = SplitTransactionData(
                        splitPlan = splitPlan,
                        userCard = userPaymentMethod.userCard
                    )
                )
            }

            is PaymentInteractor.Method.SbpToken -> {
                // Throws IllegalStateException. The catch in processTransactionFlow turns it into
                // an Error state.
                error("No split payment with SBP now")
            }

            else -> Unit
        }
    }

    /**
     * Any failure while emitting Initial or during processing ends the flow with exactly one error
     * state.
     */
    private fun processTransactionFlow(
        userPaymentMethod: PaymentInteractor.Method,
        splitPlan: SplitPlan?
    ) = flow {
        try {
            emit(TransactionState.Initial)
            if (splitPlan != null) {
                processSplitPaymentFlow(userPaymentMethod, splitPlan)
            } else {
                processFullPaymentFlow(userPaymentMethod)
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so that stopping collection is neither reported nor turned
            // into an Error.
            if (error is CancellationException) throw error
            metrica.reportTransactionError(
                details = "Url payment flow!",
                exception = error,
                additional = buildAdditionalException(splitPlan != null)
            )

            // Network exceptions go through the shared mapper. Anything else is wrapped as
            // TransactionError.Other with a null second argument.
            when (error) {
                is NetworkException -> emit(transactionErrorMapNetworkThrowable(error))
                else -> emit(TransactionState.Error(TransactionError.Other(error), null))
            }
        }
    }

    /**
     * The flow is cold, so each collection runs the payment again. flowOn moves only the upstream
     * processing to the default dispatcher. paymentMap in onEach runs in the collector's context,
     * before each state reaches the collector.
     */
    override fun processPayment(
        userPaymentMethod: PaymentInteractor.Method,
        splitPlan: SplitPlan?
    ): Flow<TransactionState> =
        processTransactionFlow(userPaymentMethod, splitPlan)
            .flowOn(coroutineDispatchers.default)
            .onEach {
                paymentMap(it)
            }

    override suspend fun reset() {
        internalTransactionState.emit(TransactionState.NotStarted)
    }

    /**
     * Returns the mutable flow typed as read-only, so callers can observe it but only this class
     * emits.
     */
    override fun transactionState(): StateFlow<TransactionState> = internalTransactionState
}
