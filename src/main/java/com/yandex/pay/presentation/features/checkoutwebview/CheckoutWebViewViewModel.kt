/*
 * Drives a checkout page shown in a WebView. On creation it requests the page URL and extra
 * headers, stores them in UI state, and starts listening to auth events. When the screen hands
 * over a pair of message ports, it emits a side effect carrying a JSON "native initialized"
 * message and subscribes WebMessageHandler to the input port. Each incoming string is decoded into
 * a CheckoutEventDto and dispatched. Success and error results are saved to the payment result
 * repository before FinishPaymentHandler ends the flow, while other events route to auth or to the
 * external link feature.
 */
package com.yandex.pay.presentation.features.checkoutwebview

import androidx.webkit.WebMessagePortCompat
import com.yandex.pay.Metadata
import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult
import com.yandex.pay.base.metrica.events.EventUnauthorizedOnboarding
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.checkout.domain.CheckoutUrlGenerationUseCase
import com.yandex.pay.checkout.domain.WebMessageHandler
import com.yandex.pay.checkout.models.CheckoutEventDto
import com.yandex.pay.checkout.models.ConnectionMessageDto
import com.yandex.pay.checkout.models.Message
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.api.pay.PayApiBaseUrl
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.core.network.serializer.encodeToJson
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Created through the assisted Factory with no extra arguments; the state stays EMPTY until the
 * URL request in initViewModel succeeds.
 */
internal class CheckoutWebViewViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val payApiBaseUrl: PayApiBaseUrl,
    private val checkoutUrlGenerationUseCase: CheckoutUrlGenerationUseCase,
    private val webMessageHandler: WebMessageHandler,
    private val serializer: Serializer,
    private val paymentResultRepository: IPaymentResultRepository,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: Metrica,
    private val authFeature: AuthFeature,
    private val authSuccessLoginProcessor: AuthSuccessLoginProcessor,
) : BaseViewModel<CheckoutWebViewUiState, CheckoutWebViewSideEffect>(
    initialState = CheckoutWebViewUiState.EMPTY,
    storeConfig = storeConfig,
    router = router,
) {
    private companion object {
        private const val TAG = "WebViewViewModel"
        /**
         * Argument key under which ExternalLinkFeature receives the link URL.
         */
        private const val EXTERNAL_LINK_HANDLE_KEY = "url"
    }

    /**
     * Both run at construction, so the URL request and the auth subscription begin before any
     * message port is attached.
     */
    init {
        initViewModel()
        collectAuthEvents()
    }

    private fun cancelPayment() {
        finishPaymentHandler.finish()
    }

    /**
     * Only SavedToken leads to post-login processing; AuthCancelled only reports a metric, and the
     * other events are ignored. This completes the auth flow that handleUserChange starts.
     */
    private fun collectAuthEvents() {
        intent {
            authFeature.getAuthEvents().collect {
                when (it) {
                    is AuthFeatureEvent.SavedToken -> processSuccessAuth()
                    is AuthFeatureEvent.ClearedToken -> Unit
                    is AuthFeatureEvent.GotUid -> Unit
                    is AuthFeatureEvent.AuthCancelled -> metrica.send(EventUnauthorizedOnboarding.Cancelled)
                }
            }
        }
    }

    /**
     * The result is saved before finishing so it is already stored when the flow ends. A null
     * details value is written as "empty", giving for example "reason = X, details = empty".
     */
    private fun handleError(event: CheckoutEventDto.Error) {
        paymentResultRepository.save(
            YPayResult.Failure(
                errorMsg = "reason = ${event.reason}, details = ${event.details ?: "empty"}",
                metadata = null
            )
        )
        finishPaymentHandler.finish()
    }

    private fun handleSuccess(event: CheckoutEventDto.Success) {
        // Metadata is wrapped only when present; a missing one stays null in the result.
        val orderId = OrderId(event.orderId)
        paymentResultRepository.save(
            YPayResult.Success(
                orderId = orderId,
                metadata = event.metadata?.let { Metadata(it) }
            )
        )
        finishPaymentHandler.finish()
    }

    private fun handleAbort(event: CheckoutEventDto.Abort) {
        // Any other abort reason is ignored and the WebView stays open.
        if (event.reason == CheckoutEventDto.Abort.Reason.MANUAL_CLOSE) {
            finishPaymentHandler.finish()
        }
    }

    private fun handleUserChange() {
        authFeature.startAuth()
    }

    /**
     * On failure only the exception is reported; the state keeps its empty URL and nothing
     * retries.
     */
    private fun initViewModel() {
        intent {
            checkoutUrlGenerationUseCase.execute(Unit).onSuccess {
                reducer { state.copy(url = it.url, additionalHeaders = it.additionalHeader) }
            }.onFailure {
                metrica.reportException(it, "Checkout webview viewModel init failed")
            }
        }
    }

    private fun processSuccessAuth() {
        authSuccessLoginProcessor.onSuccessLogin()
        metrica.send(EventUnauthorizedOnboarding.Success)
    }

    /**
     * Any decoding error, including a payload that fails the cast, yields null, so malformed
     * messages are dropped silently.
     */
    private fun tryToParseEvent(message: String): CheckoutEventDto? =
        try {
            serializer.decodeFromJson<ConnectionMessageDto<CheckoutEventDto>>(message).payload as CheckoutEventDto
        } catch (e: Exception) {
            null
        }

    fun handleEvent(message: String?) {
        intent {
            message?.let {
                // A null message and an unparsable one both end here with no effect.
                when (val event = tryToParseEvent(it)) {
                    is CheckoutEventDto.Ready -> Unit
                    is CheckoutEventDto.Success -> handleSuccess(event)
                    is CheckoutEventDto.Error -> handleError(event)
                    is CheckoutEventDto.Abort -> handleAbort(event)
                    is CheckoutEventDto.UserChangeClicked -> handleUserChange()
                    is CheckoutEventDto.OpenExternalLink -> {
                        // Opens the link in a separate flow while the checkout screen stays in
                        // place.
                        router.navToFlow(
                            key = ExternalLinkFeature::class.java,
                            args = mapOf(
                                EXTERNAL_LINK_HANDLE_KEY to event.url.toNavArg()
                            )
                        )
                    }
                    null -> Unit
                }
            }
        }
    }

    /**
     * The outgoing message is posted by the UI through a side effect, which also carries the
     * output port and the pay API base URL.
     */
    fun initEventChannel(
        inputWebMessagePort: WebMessagePortCompat,
        outputWebMessagePort: WebMessagePortCompat
    ) {
        intent {
            val message = serializer.encodeToJson(Message.nativeInitialized)
            sideEffect(
                CheckoutWebViewSideEffect.PostNativeInitialized(
                    message,
                    outputWebMessagePort,
                    payApiBaseUrl.value
                )
            )
            // Incoming messages are only received after this subscription; unsubscribeMessages
            // undoes it.
            webMessageHandler.subscribeMessage(inputWebMessagePort)
        }
    }

    /**
     * The back press is forwarded to the page as a goBack message instead of closing the screen
     * here.
     */
    override fun onBackPressed() {
        intent {
            webMessageHandler.postMessage(serializer.encodeToJson(Message.goBack))
        }
    }

    /**
     * Counterpart to the subscription made in initEventChannel.
     */
    fun unsubscribeMessages() {
        intent { webMessageHandler.unsubscribeMessage() }
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CheckoutWebViewViewModel>
}
