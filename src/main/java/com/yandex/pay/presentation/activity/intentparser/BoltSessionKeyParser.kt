/*
 * Reads the payment session key that the launching intent carried as a Parcelable extra under
 * SESSION_KEY_EXTRA_KEY, returning null when it is absent.
 */
package com.yandex.pay.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.PaymentSessionKey

internal class BoltSessionKeyParser(
    private val activity: Activity,
) {

    companion object {
        const val SESSION_KEY_EXTRA_KEY = "session_key_extra_key"
    }

    fun getSessionKey(): PaymentSessionKey? {
        return activity.intent.getParcelableExtra(SESSION_KEY_EXTRA_KEY)
    }
}
