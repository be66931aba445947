/*
 * Parcelable card number and date passed back from the NFC scan screen.
 */
package com.yandex.pay.feature.nfc.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NfcResult(
    val cardNumber: String,
    val date: String,
) : Parcelable
