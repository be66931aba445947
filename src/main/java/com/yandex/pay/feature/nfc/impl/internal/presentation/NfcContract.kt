/*
 * Lets a fragment receive the NFC scan result that is posted under the shared request and bundle
 * keys.
 */
package com.yandex.pay.feature.nfc.impl.internal.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.yandex.pay.feature.nfc.api.models.NfcResult

const val NFC_FRAGMENT_REQUEST_KEY = "nfc_fragment_request_key"

const val NFC_FRAGMENT_BUNDLE_KEY = "nfc_fragment_bundle_key"

internal fun Fragment.listenNfcResult(
    cardDetected: (NfcResult) -> Unit,
) {
    setFragmentResultListener(NFC_FRAGMENT_REQUEST_KEY) { _, bundle ->
        runCatching {
            // This runs inside runCatching, so an exception here or in cardDetected is swallowed.
            val nfcResult = bundle.getParcelable<NfcResult>(NFC_FRAGMENT_BUNDLE_KEY)

            // A missing entry is ignored and cardDetected is not called.
            if (nfcResult != null) {
                cardDetected(nfcResult)
            }
        }
    }
}
