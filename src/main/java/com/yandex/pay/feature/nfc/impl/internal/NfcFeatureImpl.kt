/*
 * Implements the NFC feature by delegating to injected helpers. The availability check runs the
 * support use case, init attaches the NFC controller to the caller's lifecycle, and scan results
 * reach the caller through a fragment result listener.
 */
package com.yandex.pay.feature.nfc.impl.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.models.NfcResult
import com.yandex.pay.feature.nfc.impl.internal.presentation.listenNfcResult
import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase
import javax.inject.Inject

internal class NfcFeatureImpl @Inject constructor(
    private val isNfcSupportedUseCase: IsNfcSupportedUseCase,
    private val nfcController: NfcController,
) : NfcFeature {
    override suspend fun isNfcAvailable(): Boolean {
        return isNfcSupportedUseCase.execute(Unit)
    }

    /**
     * Builds a new route object on each read, always from the same constant path.
     */
    override val screenRoute: ScreenRoute
        get() = ScreenRoute(NFC_ROUTE)

    override fun init(lifecycle: Lifecycle) {
        // The controller reacts to the given lifecycle's events from here on, so call this with
        // the lifecycle that owns the scanning screen.
        lifecycle.addObserver(nfcController)
    }

    override fun setNfcFragmentResultListener(
        fragment: Fragment,
        onGetNfcResult: (NfcResult) -> Unit,
    ) = fragment.listenNfcResult(onGetNfcResult)

    companion object {
        // Route string identifying the NFC scanner screen for navigation.
        const val NFC_ROUTE = "yandex-pay://card/nfc/scanner"
    }
}
