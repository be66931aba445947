/*
 * Declares the NFC feature's contract: checking whether NFC is available, exposing its screen
 * route, attaching to a lifecycle, and receiving scanned card results through a fragment listener.
 */
package com.yandex.pay.feature.nfc.api

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.yandex.pay.core.di.feature.Feature
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.feature.nfc.api.models.NfcResult

internal interface NfcFeature : Feature {

    suspend fun isNfcAvailable(): Boolean

    val screenRoute: ScreenRoute

    /**
     * Expected before scanning, so the feature can follow the given lifecycle.
     */
    fun init(lifecycle: Lifecycle)

    fun setNfcFragmentResultListener(
        fragment: Fragment,
        onGetNfcResult: (NfcResult) -> Unit,
    )
}
