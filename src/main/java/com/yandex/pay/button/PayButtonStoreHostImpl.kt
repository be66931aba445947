/*
 * Drives the pay button's state through an MVI store. It loads cashback and available payment
 * methods into the personalization config. On a click it shows a loading state, waits up to ten
 * seconds for contract parameters pushed through launch, then hands them to the bound launcher.
 * The click and the parameters meet in a conflated channel, so launch may be called before or
 * after the click. The launcher from bindLauncher must be set before a click, or both the contract
 * launch and the timeout failure are silently skipped. Metrics are sent for display, click, data
 * receipt, timeout, method mismatch and personalization.
 */
package com.yandex.pay.button

import com.yandex.pay.PaymentMethodType
import com.yandex.pay.YPayActionLauncher
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayResult
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.time.TimeMark
import com.yandex.pay.core.network.utils.markNow
import com.yandex.pay.data.publicdata.PublicDataInteractor
import com.yandex.pay.domain.usecases.ButtonCashbackUseCase
import com.yandex.pay.metrica.PayButtonEvent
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

internal class PayButtonStoreHostImpl @Inject constructor(
    buttonScope: CoroutineScope,
    storeConfig: StoreConfig,
    private val metrica: Metrica,
    private val buttonCashbackUseCase: ButtonCashbackUseCase,
    private val publicDataInteractor: PublicDataInteractor,
    private val merchantData: MerchantData
) : PayButtonStoreHost {
    private companion object {
        /**
         * Milliseconds the loading state stays after the contract is launched before the button
         * reverts to content.
         */
        const val LOADING_DELAY = 800L
        /**
         * Milliseconds a click waits for launch parameters before treating the data as missing.
         */
        const val TIMEOUT = 10000L
        /**
         * Milliseconds the error state stays visible before the button reverts to content.
         */
        const val TIME_ERROR_STATE = 3000L
        const val TAG_STORE_HOST = "YPayButtonStoreHost"
        const val TAG_LAUNCHER = "YPayLauncher"
        const val MESSAGE_TIMEOUT_DATA = "Timeout. YPayContractParams was not provided"
        /**
         * Compared by exact equality with the strings from public data; every other string maps to
         * CARD.
         */
        const val SPLIT = "SPLIT"
    }

    /**
     * Stays null until bindLauncher runs; every use goes through a safe call, so without a
     * launcher clicks neither launch nor report failure.
     */
    private var payLauncher: YPayActionLauncher? = null

    override val store: Store<YPayButtonState, YPayButtonSideEffect> = store<YPayButtonState, YPayButtonSideEffect>(
        YPayButtonState.defaultState,
        buttonScope,
        storeConfig
    )

    /**
     * Assigned from outside the class; it is only compared with the available methods for a metric
     * and never blocks a launch.
     */
    override var selectedPaymentMethods: List<PaymentMethodType> = emptyList()

    /**
     * Empty until loadPersonalizedData finishes, so an early click validates against an empty list
     * and isSplitAvailable returns false.
     */
    private var availablePaymentMethods: List<PaymentMethodType> = emptyList()

    // Only the latest contract parameters are kept until the button asks for them
    private val parameterChannel = Channel<YPayContractParams>(Channel.CONFLATED)

    override fun bindLauncher(yPayLauncher: YPayActionLauncher) {
        payLauncher = yPayLauncher
    }

    override fun launch(parameters: YPayContractParams) {
        // On a conflated channel this replaces any unread parameters, so only the most recent call
        // reaches the next click.
        parameterChannel.trySend(parameters)
    }

    override fun loadPersonalizedData() {
        intent {
            // A null result or null value leaves cashback null in the personalization config.
            val cashback = buttonCashbackUseCase.execute(Unit)
            availablePaymentMethods = publicDataInteractor.getAvailablePaymentMethods()
                .map { it.toPaymentMethodType() }
            reducer {
                prepareState(cashback?.value?.toYPayButtonCashBack(), isSplitAvailable())
            }
        }
    }

    override fun onAttach(colorScheme: YPayButtonColorScheme, sizeRange: ContentWidthLevel, isDarkMode: Boolean) {
        metrica.send(PayButtonEvent.Shown(colorScheme.toMetrica(isDarkMode), sizeRange.toMetrica()))
    }

    override fun onButtonClick() {
        metrica.send(PayButtonEvent.Click)
        val startClickTime = markNow()
        // The click time is captured before the intent is queued, so the reported durations
        // include any wait for the store to run it.
        intent {
            reducer {
                state.copy(contentState = YPayButtonState.ContentState.LOADING)
            }
            // Returns at once if launch was already called before the click; otherwise it suspends
            // until parameters arrive or TIMEOUT passes.
            val paymentParams = waitContractParams()
            if (paymentParams == null) {
                //only if a timeout exception occurs, the action is to display the error state
                processTimeout()
            } else {
                metrica.send(
                    PayButtonEvent.DataReceiving.DataReceived(
                        paymentParams.paymentData,
                        startClickTime.elapsedNow().inWholeMilliseconds
                    )
                )
                // Only reports a mismatch; the contract is launched whatever the result.
                checkParametersCompliance(paymentParams)

                metrica.send(PayButtonEvent.ContractLaunchFromButton(startClickTime.elapsedNow().inWholeMilliseconds))
                launchContract(paymentParams)

                // Holds the loading state for LOADING_DELAY after the launcher is handed the
                // parameters, then restores content.
                delay(LOADING_DELAY)
                reduceUserInformationState()
            }
        }
    }

    override fun onPersonalizationFinished(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        state: YPayButtonState,
        isDarkMode: Boolean
    ) {
        metrica.send(
            PayButtonEvent.PersonalizationFinished(
                theme = colorScheme.toMetrica(isDarkMode),
                size = sizeRange.toMetrica(),
                type = state.contentState.toMetrica(),
                hasSplit = state.personalizationConfig.hasSplit,
                isCashBackShown = state.hasCashback(),
                cashBackAmount = state.personalizationConfig.cashback?.value
            )
        )
    }

    override fun reportLogicError(message: String) {
        metrica.reportLogicError(message)
    }

    /**
     * Ends a timed-out click: the launcher gets a failure, stale parameters are discarded, and the
     * button shows the error state.
     */
    private suspend fun IntentContext<YPayButtonState, YPayButtonSideEffect>.processTimeout() {
        payLauncher?.onResult(YPayResult.Failure(MESSAGE_TIMEOUT_DATA, null))
        // Drops parameters that may have arrived meanwhile, so a later click cannot pick them up.
        // The timeout metric and error state come right after that.
        parameterChannel.tryReceive()
        metrica.send(PayButtonEvent.DataReceiving.DataReceiveTimeout)
        showButtonError()
    }

    private suspend fun processParameters(params: YPayContractParams, startTime: TimeMark) {
        checkParametersCompliance(params)
        metrica.send(PayButtonEvent.ContractLaunchFromButton(startTime.elapsedNow().inWholeMilliseconds))

        launchContract(params)
        delay(LOADING_DELAY)
        reduceUserInformationState()
    }

    /**
     * Yields null when nothing is received within TIMEOUT, for example when launch comes 12
     * seconds after the click.
     */
    private suspend fun waitContractParams() = withTimeoutOrNull(timeMillis = TIMEOUT) {
        parameterChannel.receive()
    }

    /**
     * Shows ERROR for TIME_ERROR_STATE, then returns to CONTENT. The whole error cycle runs inside
     * the caller's intent.
     */
    private suspend fun IntentContext<YPayButtonState, YPayButtonSideEffect>.showButtonError() {
        reducer {
            state.copy(
                contentState = YPayButtonState.ContentState.ERROR
            )
        }
        delay(TIME_ERROR_STATE)
        reduceUserInformationState()
    }

    /**
     * Starts its own intent instead of reducing in the caller's context, so it can be called from
     * plain suspend functions that have no IntentContext.
     */
    private fun reduceUserInformationState() {
        intent {
            reducer {
                state.copy(
                    contentState = YPayButtonState.ContentState.CONTENT,
                )
            }
        }
    }

    /**
     * A false result from the validator only sends a compliance metric. It carries the merchant
     * id, both method lists and the payment type.
     */
    private fun checkParametersCompliance(params: YPayContractParams) {
        val isParametersCompliant = PaymentTypeValidator().validate(
            availablePaymentMethods,
            selectedPaymentMethods
        )
        if (!isParametersCompliant) {
            metrica.send(
                PayButtonEvent.DataReceiving.PaymentMethodsComplianceError(
                    merchantId = merchantData.id.value,
                    selectedPaymentMethods = selectedPaymentMethods.map { it.toMetrica() },
                    availablePaymentMethods = availablePaymentMethods.map { it.toMetrica() },
                    paymentType = params.paymentData.toMetrica(),
                )
            )
        }
    }

    /**
     * Maps one method name from public data to the button's two-valued payment type.
     */
    private fun String.toPaymentMethodType(): PaymentMethodType {
        return if (this == SPLIT) {
            PaymentMethodType.SPLIT
        } else {
            PaymentMethodType.CARD
        }
    }

    private fun launchContract(parameters: YPayContractParams) {
        payLauncher?.launch(parameters)
    }

    /**
     * Reflects only the last loaded method list, so it is false before loadPersonalizedData
     * completes.
     */
    private fun isSplitAvailable() = availablePaymentMethods.contains(PaymentMethodType.SPLIT)

    /**
     * Replaces the whole personalization config, so any cashback or split value set earlier is
     * overwritten.
     */
    private fun StateContext<YPayButtonState>.prepareState(
        cashback: YPayButtonCashback?,
        hasSplit: Boolean
    ) = state.copy(
        personalizationConfig = YPayButtonPersonalization(
            cashback = cashback,
            hasSplit = hasSplit
        )
    )
}
