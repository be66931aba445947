/*
 * Contract for dropping stored payment session state, either for one key or for all keys.
 */
package com.yandex.pay.session

import com.yandex.pay.PaymentSessionKey

internal interface PaymentSessionController {

    fun clearSession(sessionKey: PaymentSessionKey)

    fun clearAllSessions()
}
