/*
 * Drives the payment activity's screen state and session bookkeeping. Construction starts
 * orientation tracking, marks the form started, stores the bolt type for the current PayFlow and
 * sends a start event. onCleared undoes each step and sends a close event. The activity attaches
 * its navigator through onResume and detaches it through onPause. The start graph is picked from
 * the flow and, for web, from the auth state. NFC and bank SDK features come from the feature
 * factories holder.
 */
package com.yandex.pay.presentation.main

import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleObserver
import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataObserver
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.bolt.R
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.data.metrica.BoltTypeHolder
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.nfc.api.NfcFeature
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class YPayActivityViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val payFlow: PayFlow,
    private val boltTypeHolder: BoltTypeHolder,
    private val formIdHolder: FormIdHolder,
    private val metrica: Metrica,
    private val perfomanceMetricsLogger: IPerfomanceLogger,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    router: FullscreenRouter,
    val snackbarDataObserver: SnackbarDataObserver,
    private val navigatorHolder: NavigatorHolder<FullscreenNavigator>,
    private val authFacade: IAuthFacade,
    val snackbarDataEmitter: SnackbarDataEmitter
) : BaseViewModel<YPayActivityState, Nothing>(YPayActivityState(), storeConfig, router) {

    // NFC feature is mandatory, bank SDK feature is optional
    private val nfcFeature =
        featuresFactoriesHolder.features[NfcFeature::class.java]?.create() as NfcFeature

    /**
     * A safe cast, so this is null when no bank SDK factory is registered, and every bank SDK call
     * below becomes a no-op.
     */
    private val bankSdkFeature =
        featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    /**
     * Properties declared below this block are getters, so they compute their value on each call
     * and are not affected by running before their declarations.
     */
    init {
        perfomanceMetricsLogger.startOrientationTracking()
        initViewModel()
    }

    private val nativeStartDestination: Int
        get() = R.id.splash_graph

    /**
     * Read on every call, so an authorized user gets the checkout web view graph and an
     * unauthorized one gets the pay_authorized graph, based on the auth state at that moment.
     */
    private val webStartDestination: Int
        get() = if (authFacade.isAuthorized) {
            R.id.check_out_web_view_graph
        } else {
            R.id.pay_authorized_graph
        }

    /**
     * Each of these three steps has a matching teardown in onCleared, so every form start is
     * paired with a close.
     */
    private fun initViewModel() {
        formIdHolder.onFormStarted()
        boltTypeHolder.saveTypeBasedOn(payFlow)
        metrica.send(PayEvent.StartPaymentForm)
    }

    /**
     * Returns null when the bank SDK feature is absent, so the caller gets no observer to
     * register.
     */
    fun createBankSdkComponent(): LifecycleObserver? {
        return bankSdkFeature?.createBankSdkComponent()
    }

    /**
     * For example, PayFlow.NATIVE always yields the splash graph whatever the auth state, while
     * PayFlow.WEB checks authFacade.
     */
    fun getStartDestination(): Int {
        return when (payFlow) {
            PayFlow.WEB -> webStartDestination
            PayFlow.NATIVE -> nativeStartDestination
        }
    }

    /**
     * Runs inside an intent block, so the bank SDK init goes through the view model's store
     * instead of executing inline on the caller.
     */
    fun initBankSdkFeature() {
        intent {
            bankSdkFeature?.init()
        }
    }

    /**
     * Hands the NFC feature the caller's lifecycle to bind to. Unlike the bank SDK call, this runs
     * directly.
     */
    fun initNfcFeature(lifecycle: Lifecycle) {
        nfcFeature.init(lifecycle)
    }

    /**
     * Clears the form id and bolt type and stops orientation tracking before sending the close
     * event.
     */
    override fun onCleared() {
        super.onCleared()
        formIdHolder.onFormClosed()
        boltTypeHolder.clearType()
        perfomanceMetricsLogger.stopOrientationTracking()
        metrica.send(PayEvent.ClosePaymentForm)
    }

    /**
     * Detaches the navigator so that navigation commands are not sent to a paused activity.
     */
    fun onPause() {
        navigatorHolder.removeNavigator()
    }

    /**
     * Reattaches the activity's current navigator each time the screen resumes.
     */
    fun onResume(navigator: FullscreenNavigator) {
        navigatorHolder.setNavigator(navigator)
    }
    /**
     * Passes the new configuration to the performance logger through the store's intent.
     */
    fun updateConfiguration(newConfig: Configuration) {
        intent {
            perfomanceMetricsLogger.updateConfiguration(newConfig)
        }
    }

    /**
     * Dagger supplies every constructor argument except the SavedStateHandle, which is passed in
     * when the view model is created.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<YPayActivityViewModel>
}
