/*
 * Reads the PaymentData that the launching intent carried as a Parcelable extra under
 * PAYMENT_DATA_EXTRA_KEY, returning null when it is absent.
 */
package com.yandex.pay.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.PaymentData

internal class PaymentDataIntentParser(private val activity: Activity) {

    companion object {
        const val PAYMENT_DATA_EXTRA_KEY = "payment_data_extra_key"
    }

    fun getPaymentData(): PaymentData? {
        return activity.intent.getParcelableExtra(PAYMENT_DATA_EXTRA_KEY)
    }
}
