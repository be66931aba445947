/*
 * Drives an onboarding screen that leads the user into login and reports what they do to metrica.
 * Construction subscribes to the auth feature's event flow. A SavedToken event goes to
 * processSuccessAuth and an AuthCancelled event is logged as cancelled. The UI callbacks either
 * start auth, send a metric or, on back, finish the payment. The outcome of any login started here
 * comes back only through that event flow.
 */
package com.yandex.pay.presentation.features.onboarding

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.base.metrica.events.EventUnauthorizedOnboarding
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class LoginOnBoardingViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val authFeature: AuthFeature,
    internal val metrica: Metrica,
    private val authSuccessLoginProcessor: AuthSuccessLoginProcessor,
    private val finishPaymentHandler: FinishPaymentHandler
) : BaseViewModel<LoginOnBoardingUiState, LoginOnBoardingSideEffect>(
    LoginOnBoardingUiState.Initial,
    storeConfig,
    router
) {

    /**
     * Collection starts at construction, before any UI callback such as onStartLogin can run, so
     * results of an auth attempt always have a collector.
     */
    init {
        initViewModel()
    }

    private fun collectAuthEvents() {
        intent {
            // ClearedToken and GotUid are ignored, so only cancel and saved-token events reach
            // metrics or the success path.
            authFeature.getAuthEvents().collect { authEvent ->
                when (authEvent) {
                    is AuthFeatureEvent.ClearedToken,
                    is AuthFeatureEvent.GotUid -> Unit
                    is AuthFeatureEvent.AuthCancelled -> {
                        metrica.send(EventUnauthorizedOnboarding.Cancelled)
                    }
                    is AuthFeatureEvent.SavedToken -> processSuccessAuth()
                }
            }
        }
    }

    private fun initViewModel() {
        collectAuthEvents()
    }

    /**
     * Runs once for each SavedToken event; the metric is sent only after the success processor
     * returns.
     */
    internal fun processSuccessAuth() {
        authSuccessLoginProcessor.onSuccessLogin()
        metrica.send(EventUnauthorizedOnboarding.Success)
    }

    /**
     * Back ends the payment as well as reporting Cancelled, while onCloseBottomSheet only reports
     * Cancelled.
     */
    override fun onBackPressed() {
        finishPaymentHandler.finish()
        metrica.send(EventUnauthorizedOnboarding.Cancelled)
    }

    fun onCloseBottomSheet() {
        metrica.send(EventUnauthorizedOnboarding.Cancelled)
    }

    fun onScreenShow() {
        metrica.send(EventUnauthorizedOnboarding.Shown)
    }

    /**
     * Its result arrives later through the event flow collected above.
     */
    fun onStartLogin() {
        authFeature.startAuth()
    }

    companion object {
        const val START_OPTIONS_HANDLE_KEY = "start_options"
    }

    @AssistedFactory
    interface Factory :
        IViewModelFactory.ISavedStateHandleViewModelFactory<LoginOnBoardingViewModel>
}
