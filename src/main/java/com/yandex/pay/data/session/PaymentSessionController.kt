/*
 * Contract for dropping cached payment sessions, either all at once or one by key.
 */
package com.yandex.pay.data.session

import com.yandex.pay.PaymentSessionKey

internal interface PaymentSessionController {

    fun clearAllSessions()

    fun clearSession(sessionKey: PaymentSessionKey)
}
