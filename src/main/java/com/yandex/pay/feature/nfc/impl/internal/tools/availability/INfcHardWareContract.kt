package com.yandex.pay.feature.nfc.impl.internal.tools.availability

/**
 * What the device offers for reading cards over NFC.
 */
internal interface INfcHardWareContract {

    /**
     * The device has an NFC module.
     */
    fun isNfcSupported(): Boolean

    /**
     * NFC is turned on in the device settings.
     */
    fun isNfcEnabled(): Boolean
}
