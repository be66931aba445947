/*
 * Gives access to an NfcController through any implementing class.
 */
package com.yandex.pay.feature.nfc.impl.internal.presentation

import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController

internal interface NfcOwner {

    val nfcController: NfcController
}
