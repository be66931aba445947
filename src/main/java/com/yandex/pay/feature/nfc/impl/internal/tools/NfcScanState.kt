package com.yandex.pay.feature.nfc.impl.internal.tools

/**
 * What the NFC scanner screen shows.
 */
internal sealed interface NfcScanState {

    /**
     * Nothing is known yet: the reader session has not started.
     */
    object Idle : NfcScanState

    /**
     * NFC is turned off in the device settings.
     */
    object Disabled : NfcScanState

    /**
     * NFC is on and waits for a card.
     */
    object Enabled : NfcScanState

    /**
     * A card is held to the device and being read.
     */
    object ScanInProgress : NfcScanState
}
