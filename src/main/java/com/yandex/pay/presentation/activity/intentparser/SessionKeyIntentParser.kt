package com.yandex.pay.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.PaymentSessionKey

/**
 * Parses [Intent] that contains information needed for [PaymentSessionKey].
 */
internal class SessionKeyIntentParser(private val activity: Activity) {

    /**
     * @return Yandex Pay payment session key passed to the activity.
     * @throws [IllegalStateException] if the activity wasn't called with properly built intent.
     */
    fun getSessionKey(): PaymentSessionKey = checkNotNull(activity.intent.getParcelableExtra<PaymentSessionKey>("session_key_extra_key")) {
        "no data provided"
    }
}
