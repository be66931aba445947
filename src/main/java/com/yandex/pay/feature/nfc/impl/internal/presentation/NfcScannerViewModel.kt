/*
 * Screen logic of the NFC scanner: it reports analytics for each user or adapter step and
 * navigates back when scanning ends or is cancelled. configureRouter must run before any method
 * that calls router.goBack, because router is lateinit. The controller is exposed for the screen
 * to use.
 */
package com.yandex.pay.feature.nfc.impl.internal.presentation

import androidx.lifecycle.ViewModel
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.feature.FeatureRouterProvider
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.nfc.impl.internal.metrica.EventNfcReaderFeature
import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

@Suppress("LongParameterList")
internal class NfcScannerViewModel @AssistedInject constructor(
    private val featureRouterProvider: FeatureRouterProvider,
    private val metrica: Metrica,
    val nfcController: NfcController,
) : ViewModel() {

    private lateinit var router: Router

    /**
     * Holds the adapter state from the first onUpdateEnableState call; it is null until then and
     * is not changed afterwards.
     */
    private var isEnabled: Boolean? = null

    init {
        metrica.send(EventNfcReaderFeature.NfcScannerOpened)
    }

    fun configureRouter(
        isBottomSheet: Boolean,
    ) {
        router = featureRouterProvider.getRouter(isBottomSheet)
    }

    fun onUpdateEnableState(isEnabled: Boolean) {
        // E.g. a first call with false stores false, and a later call with true sends
        // NfcAdapterTurnOn.
        if (this.isEnabled == false && isEnabled) {
            metrica.send(EventNfcReaderFeature.NfcAdapterTurnOn)
        }

        // Only the first call records the state and sends the at-start event.
        if (this.isEnabled == null) {
            this.isEnabled = isEnabled
            metrica.send(EventNfcReaderFeature.NfcAdapterEnabledAtStart(isEnabled))
        }
    }

    fun onOpenNfcSettings() {
        metrica.send(EventNfcReaderFeature.LeaveToSettings)
    }

    fun onScanInProgressState() {
        metrica.send(EventNfcReaderFeature.CardDetected)
    }

    fun onScanComplete() {
        metrica.send(EventNfcReaderFeature.SuccessScan)
        router.goBack()
    }

    /**
     * Unlike the other exits, navigation happens here before the event is sent.
     */
    fun onBackPressed() {
        router.goBack()
        metrica.send(EventNfcReaderFeature.CancelScanByNavigation)
    }

    fun onEnterManuallyRequest() {
        metrica.send(EventNfcReaderFeature.CancelScanByButton)
        router.goBack()
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<NfcScannerViewModel>
}
