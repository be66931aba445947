/*
 * Drives the pay button's store: it loads cashback and available payment methods into the button's
 * personalization, and turns a click into a contract launch. On click the state goes to loading,
 * then the click's intent waits up to ten seconds for parameters that launch() drops into a
 * conflated channel. It then checks them and hands them to the launcher bound through
 * bindLauncher(). Each step sends metrica events, and any failure shows an error state for three
 * seconds before returning to content. Launch and result calls go through the nullable launcher,
 * so they are skipped until bindLauncher() has been called.
 */
package com.yandex.pay.base.button

import com.yandex.pay.PaymentMethodType
import com.yandex.pay.YPayActionLauncher
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayResult
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.converters.toBasePaymentData
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase
import com.yandex.pay.base.core.usecases.publicdata.PublicDataInteractor
import com.yandex.pay.base.metrica.events.EventPayButton
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.time.TimeMark
import com.yandex.pay.core.network.utils.markNow
import com.yandex.pay.domain.usecases.PaymentDataValidator
import com.yandex.pay.wigets.button.YPayButtonSideEffect
import com.yandex.pay.wigets.button.YPayButtonState
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonCashback
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Implementation of [PayButtonStoreHost], handles [YPayContractParams] and interaction with launcher.
 *
 * Also performs user authorization check.
 */
internal class PayButtonStoreHostImpl @Inject constructor(
    private val buttonScope: CoroutineScope,
    storeConfig: StoreConfig,
    private val metrica: Metrica,
    private val buttonCashbackUseCase: ButtonCashbackUseCase,
    private val paymentDataValidator: PaymentDataValidator,
    private val authFacade: IAuthFacade,
    private val publicDataInteractor: PublicDataInteractor,
    private val merchantData: MerchantData
) : PayButtonStoreHost {

    /**
     * Durations are milliseconds for delay and withTimeoutOrNull: 800 ms of loading kept after a
     * launch, 3000 ms of error display, 10000 ms to wait for parameters after a click.
     */
    private companion object {
        const val LOADING_DELAY = 800L
        const val TIME_ERROR_STATE = 3000L
        const val TIMEOUT = 10000L
        /**
         * Only this exact, case-sensitive string maps to the split method; every other string maps
         * to CARD.
         */
        const val SPLIT = "SPLIT"
        const val TAG_STORE_HOST = "YPayButtonStoreHost"
        const val TAG_LAUNCHER = "YPayLauncher"
        const val MESSAGE_TIMEOUT_DATA = "Timeout. YPayContractParams was not provided"
        const val MESSAGE_INVALID_DATA = "Invalid payment data"
    }

    /**
     * Used only by the compliance check and its metric, never to block a launch.
     */
    override var selectedPaymentMethods: List<PaymentMethodType> = emptyList()

    /**
     * Empty until loadPersonalizedData's flow emits; before that, split is reported absent and the
     * compliance check runs against an empty list.
     */
    internal var availablePaymentMethods: List<PaymentMethodType> = emptyList()

    override val store: Store<YPayButtonState, YPayButtonSideEffect> = store(
        initialState = YPayButtonState.defaultState,
        coroutineScope = buttonScope,
        config = storeConfig
    )

    /**
     * Null until bindLauncher; every use is a safe call, so launching and result reporting do
     * nothing without a bound launcher.
     */
    private var payLauncher: YPayActionLauncher? = null

    /**
     * Conflated, so it holds at most the latest parameters: a second launch before a click
     * replaces the first, and sending never suspends.
     */
    private val parameterChannel: Channel<YPayContractParams> = Channel(Channel.CONFLATED)

    override fun bindLauncher(yPayLauncher: YPayActionLauncher) {
        payLauncher = yPayLauncher
    }

    override fun launch(parameters: YPayContractParams) {
        // Parameters may arrive before or after the click; either way the click's wait receives
        // the most recent ones.
        parameterChannel.trySend(parameters)
    }

    /**
     * combine emits once both sources have emitted, then again whenever either emits, so each
     * emission rewrites the method list and the personalization. catch only covers the two
     * sources: their failure is reported and ends collection, leaving the last personalization in
     * place.
     */
    override fun loadPersonalizedData() = intent {
        combine(
            buttonCashbackUseCase.execute(),
            publicDataInteractor.getAvailablePaymentMethods()
        ) { cashback, paymentMethodsString ->
            return@combine cashback to paymentMethodsString
        }
            .catch { throwable ->
                metrica.reportException(
                    throwable = throwable,
                    details = "Button data collection failed"
                )
            }
            .collect { (cashback, paymentMethodsString) ->
                availablePaymentMethods = paymentMethodsString.map { it.toPaymentMethodType() }
                // Runs after availablePaymentMethods is reassigned, so hasSplit reflects the same
                // emission; a failed cashback result yields a null cashback instead of an error.
                reducer {
                    prepareState(
                        cashback = cashback.getOrNull()?.value?.toYPayButtonCashBack(),
                        hasSplit = isSplitAvailable()
                    )
                }
            }
    }

    override fun onPersonalizationFinished(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        state: YPayButtonState,
        isDarkMode: Boolean
    ) {
        // Reports the final look of the button, with cashback shown only when the state has
        // cashback.
        metrica.send(
            event = EventPayButton.PersonalizationFinished(
                theme = colorScheme.toMetrica(isDarkMode),
                size = sizeRange.toMetrica(),
                type = state.contentState.toMetrica(),
                hasSplit = state.personalizationConfig.hasSplit,
                isCashBackShown = state.hasCashback(),
                cashBackAmount = state.personalizationConfig.cashback?.value
            )
        )
    }

    override fun onAttach(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        isDarkMode: Boolean
    ) {
        metrica.send(
            EventPayButton.Shown(
                theme = colorScheme.toMetrica(isDarkMode),
                size = sizeRange.toMetrica(),
            )
        )
    }

    /**
     * The time mark is taken before the intent starts, so both reported durations include the wait
     * for parameters.
     */
    override fun onButtonClick() {
        metrica.send(EventPayButton.Click)
        val startMeasureTime = markNow()
        intent {
            // Loading is shown first so the user sees progress during a wait of up to ten seconds.
            reducer {
                state.copy(
                    contentState = YPayButtonState.ContentState.LOADING
                )
            }
            val parameters = waitContractParams()

            // Null means ten seconds passed with no launch() call.
            if (parameters == null) {
                processTimeout()
                return@intent
            }
            val paymentData = parameters.paymentData

            metrica.send(
                event = EventPayButton.DataReceiving.DataReceived(
                    data = paymentData.toBasePaymentData(),
                    time = startMeasureTime.elapsedNow().inWholeMilliseconds
                )
            )

            processParameters(parameters, startMeasureTime)
        }
    }

    override fun reportLogicError(message: String) {
        metrica.reportLogicError(message)
    }

    /**
     * The validator returns true when the data matches the methods, so the result is negated; a
     * mismatch only sends a metric and processing continues.
     */
    private fun checkParametersCompliance(parameters: YPayContractParams) {
        PaymentTypeValidator().validate(
            availablePaymentMethods = availablePaymentMethods,
            selectedPaymentMethods = selectedPaymentMethods,
            paymentData = parameters.paymentData
        ).not().also { notIncluded ->
            if (notIncluded) {
                metrica.send(
                    event = EventPayButton.DataReceiving.PaymentMethodsComplianceError(
                        merchantId = merchantData.id.value,
                        selectedPaymentMethods = selectedPaymentMethods.map { it.toMetrica() },
                        availablePaymentMethods = availablePaymentMethods.map { type ->
                            type.toMetrica()
                        },
                        paymentType = parameters.paymentData.toMetrica()
                    )
                )
            }
        }
    }

    private fun isSplitAvailable(): Boolean {
        return availablePaymentMethods.contains(PaymentMethodType.SPLIT)
    }

    private fun launchContract(parameters: YPayContractParams) {
        payLauncher?.launch(parameters)
    }

    /**
     * Replaces the whole personalization config while keeping every other state field, such as
     * contentState.
     */
    private fun StateContext<YPayButtonState>.prepareState(
        cashback: YPayButtonCashback?,
        hasSplit: Boolean
    ): YPayButtonState {
        return state.copy(
            personalizationConfig = YPayButtonPersonalization(
                cashback = cashback,
                hasSplit = hasSplit,
            ),
        )
    }

    /**
     * Order matters: compliance is only reported, data validation runs only for authorized users,
     * and unauthorized users go straight to the launch.
     */
    private suspend inline fun IntentContext<YPayButtonState, YPayButtonSideEffect>.processParameters(
        parameters: YPayContractParams,
        startMeasureTime: TimeMark
    ) {
        checkParametersCompliance(parameters)
        if (authFacade.isAuthorized) {
            val isDataValid = paymentDataValidator.validate(parameters.paymentData)
            // Invalid data ends the flow with a failure result and the error state; the contract
            // is not launched.
            if (!isDataValid) {
                metrica.send(EventPayButton.DataReceiving.DataValidationError)
                payLauncher?.onResult(
                    YPayResult.Failure(
                        errorMsg = MESSAGE_INVALID_DATA,
                        metadata = null
                    )
                )
                showButtonError()
                return
            }
        }
        metrica.send(
            event = PayEvent.ContractLaunchFromButton(
                time = startMeasureTime.elapsedNow().inWholeMilliseconds
            )
        )
        launchContract(parameters)
        // Loading stays visible for 800 ms after the launch before the button returns to content.
        delay(LOADING_DELAY)

        reduceUserInformationState()
    }

    /**
     * Reports the timeout to the launcher as a failure, under the same validation-error metric
     * used for invalid data.
     */
    private suspend fun IntentContext<YPayButtonState, YPayButtonSideEffect>.processTimeout() {
        payLauncher?.onResult(
            YPayResult.Failure(
                errorMsg = MESSAGE_TIMEOUT_DATA,
                metadata = null
            )
        )

        // Discards any parameters already waiting, without suspending, so they cannot launch on a
        // later click.
        parameterChannel.tryReceive()
        metrica.send(EventPayButton.DataReceiving.DataValidationError)

        showButtonError()
    }

    /**
     * Starts a separate intent rather than reducing inside the caller's.
     */
    private fun reduceUserInformationState() = intent {
        reducer {
            state.copy(contentState = YPayButtonState.ContentState.CONTENT)
        }
    }

    /**
     * Suspends the calling intent for three seconds, so the error stays visible before content
     * returns.
     */
    private suspend fun IntentContext<YPayButtonState, YPayButtonSideEffect>.showButtonError() {
        reducer {
            state.copy(contentState = YPayButtonState.ContentState.ERROR)
        }
        delay(TIME_ERROR_STATE)

        reduceUserInformationState()
    }

    /**
     * For example, "SPLIT" gives SPLIT, while "split" or "CARD" both give CARD.
     */
    internal fun String.toPaymentMethodType(): PaymentMethodType {
        return when (this) {
            SPLIT -> PaymentMethodType.SPLIT
            else -> PaymentMethodType.CARD
        }
    }

    /**
     * Returns null after 10000 ms; the timed-out receive consumes nothing, so processTimeout
     * clears the channel afterwards.
     */
    private suspend fun waitContractParams() = withTimeoutOrNull(TIMEOUT) {
        parameterChannel.receive()
    }
}
