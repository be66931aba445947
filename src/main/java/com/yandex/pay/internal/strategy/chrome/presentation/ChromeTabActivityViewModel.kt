/*
 * Runs the redirect payment flow as a state machine and exposes it through state.
 * onActivityCreated stores the payment URL that both use cases read, so it has to run before
 * onActivityStarted. Each start acts on the current state: WaitRedirectId fetches a redirect id
 * and moves to OpenRedirectApp, WaitRedirectApp moves to WaitPaymentResult and polls, and
 * WaitPaymentResult polls again. onChromeTabOpen and onAccountManagerOpen move the flow to
 * WaitRedirectApp, and polling ends in ReturnResult. Each async step has its own Job field, which
 * is cancelled before it is relaunched and also by clear.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.ext.DebugLog
import com.yandex.pay.data.network.pay.models.redirect.SimplifiedPaymentStatus
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase
import com.yandex.pay.internal.strategy.chrome.analytics.events.WebStrategyEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ChromeTabActivityViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val createRedirectIdUseCase: CreateRedirectIdUseCase,
    private val pollPaymentUrlMetaInfoUseCase: PollPaymentUrlMetaInfoUseCase,
    private val metrica: Metrica?,
) : ViewModel() {

    /**
     * Replaced on each pollPaymentStatus call after the old job is cancelled, so only one poll
     * runs at a time.
     */
    private var pollingJob: Job? = null

    private var redirectIdJob: Job? = null

    private var stateJob: Job? = null

    /**
     * Passed unchanged to both use cases, so it must be set by onActivityCreated before any state
     * work starts.
     */
    private var paymentUrl: String = ""

    private val _state = MutableStateFlow<ChromeTabActivityState>(ChromeTabActivityState.WaitRedirectId)

    internal val state: StateFlow<ChromeTabActivityState> = _state.asStateFlow()

    /**
     * Separates the first start from later starts, which count as returns from the web without a
     * deep link.
     */
    private var isFirstActivityStart = true


    private suspend fun createRedirectId() {
        redirectIdJob?.cancel()
        redirectIdJob = viewModelScope.launch {
            // Only the first emission is used; the redirect id is logged and reported, then the
            // state moves to OpenRedirectApp.
            createRedirectIdUseCase.execute(paymentUrl).first()
                ?.value.also { value ->
                    DebugLog.d(LOG_TAG, "Got redirect id: $value")
                    metrica?.send(WebStrategyEvent.GotRedirectId(value))
                    _state.emit(ChromeTabActivityState.OpenRedirectApp)
                }
        }
    }

    private suspend fun pollPaymentStatus() {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // Uses only the first emitted meta info; missing info or a missing status maps to
            // Cancelled, as PENDING does.
            pollPaymentUrlMetaInfoUseCase.execute(paymentUrl)
                .first()
                ?.lastTransactionStatus
                .let { status ->
                    val result = when (status) {
                        null -> YPayResult.Cancelled

                        SimplifiedPaymentStatus.FAILED -> YPayResult.Failure("transaction error", null)

                        SimplifiedPaymentStatus.SUCCESS -> YPayResult.Success(OrderId(""), null)

                        SimplifiedPaymentStatus.PENDING -> YPayResult.Cancelled
                    }

                    _state.emit(ChromeTabActivityState.ReturnResult(result))
                }
        }
    }

    /**
     * Cancels all three jobs but leaves the state value as is, so a later onActivityStarted
     * resumes from that state.
     */
    fun clear() {
        stateJob?.cancel()
        stateJob = null

        pollingJob?.cancel()
        pollingJob = null

        redirectIdJob?.cancel()
        redirectIdJob = null
    }

    fun goToPayment() {
        redirectIdJob?.cancel()
        // tryEmit on a MutableStateFlow always succeeds, so this works from callers that cannot
        // suspend.
        _state.tryEmit(ChromeTabActivityState.OpenRedirectApp)
    }

    private fun reportReturnFromWeb(byDeepLink: Boolean) {
        metrica?.send(WebStrategyEvent.ReturnFromWeb(byDeepLink))
    }

    private suspend fun startPollingPaymentStatus() {
        // Set before polling starts so that a restart during the poll polls again instead of
        // fetching a new redirect id.
        _state.emit(ChromeTabActivityState.WaitPaymentResult)
        pollPaymentStatus()
    }

    fun onAccountManagerOpen() {
        metrica?.send(WebStrategyEvent.OpenAccountManager)
        _state.tryEmit(ChromeTabActivityState.WaitRedirectApp)
    }

    fun onActivityCreated(shortUrl: String) {
        paymentUrl = shortUrl
    }

    fun onActivityStarted() {
        if (!isFirstActivityStart) {
            reportReturnFromWeb(byDeepLink = false)
        }
        isFirstActivityStart = false
        stateJob?.cancel()
        stateJob = viewModelScope.launch {
            // Reads the value once when the job launches; ReturnResult and OpenRedirectApp start
            // no work here.
            when (_state.value) {
                is ChromeTabActivityState.WaitRedirectId -> {
                    createRedirectId()
                }

                is ChromeTabActivityState.WaitRedirectApp -> {
                    startPollingPaymentStatus()
                }

                is ChromeTabActivityState.WaitPaymentResult -> {
                    pollPaymentStatus()
                }

                is ChromeTabActivityState.ReturnResult -> {
                }
                is ChromeTabActivityState.OpenRedirectApp -> {
                }
            }
        }
    }

    fun onChromeTabOpen() {
        metrica?.send(WebStrategyEvent.OpenChromeTab)
        _state.tryEmit(ChromeTabActivityState.WaitRedirectApp)
    }

    fun onNewIntent() {
        // Counts a new intent as a return by deep link; the state does not change.
        reportReturnFromWeb(byDeepLink = true)
    }


    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<ChromeTabActivityViewModel>

    private companion object {
        const val LOG_TAG = "YPayRedirect"
    }

}
