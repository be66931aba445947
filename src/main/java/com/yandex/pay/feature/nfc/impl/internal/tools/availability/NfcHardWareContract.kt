/*
 * Reads the device's NFC capability through the package manager and the default NfcAdapter of the
 * application context.
 */
package com.yandex.pay.feature.nfc.impl.internal.tools.availability

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import com.yandex.pay.core.di.context.ApplicationContext
import javax.inject.Inject

internal class NfcHardWareContract @Inject constructor(
    @ApplicationContext private val context: Context,
) : INfcHardWareContract {

    /**
     * Both the declared NFC system feature and a default adapter are needed; if either is missing,
     * the answer is false.
     */
    override fun isNfcSupported(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC) &&
            NfcAdapter.getDefaultAdapter(context) != null

    /**
     * With no default adapter the safe call yields null, which counts as disabled.
     */
    override fun isNfcEnabled(): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true
}
