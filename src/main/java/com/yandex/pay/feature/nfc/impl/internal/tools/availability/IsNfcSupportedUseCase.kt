/*
 * Answers, on the default dispatcher, whether the device can read cards over NFC, and reports each
 * answer to metrica before returning it.
 */
package com.yandex.pay.feature.nfc.impl.internal.tools.availability

import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.feature.nfc.impl.internal.metrica.EventNfcReaderFeature
import javax.inject.Inject

/**
 * Whether cards can be read over NFC on this device; the answer is reported to metrica.
 */
internal class IsNfcSupportedUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val nfcHardWareContract: INfcHardWareContract,
    private val metrica: Metrica,
) : UseCase<Unit, Boolean>(dispatchers.default) {

    override suspend fun run(params: Unit): Boolean {
        // The hardware is asked once, so the metrica event carries the same value the caller gets.
        val isSupported = nfcHardWareContract.isNfcSupported()
        metrica.send(EventNfcReaderFeature.NfcSupported(isSupported))
        return isSupported
    }
}
