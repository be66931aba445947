/*
 * Builds session ids by joining three parts with dots: the merchant id, a random eight-character
 * alphanumeric postfix and the value of markNow().
 */
package com.yandex.pay.data.session

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.utils.markNow
import javax.inject.Inject

internal class SessionIdGenerator @Inject constructor(
    val merchantData: MerchantData,
) {

    private companion object {
        private const val POSTFIX_SIZE = 8
    }

    private fun generateRandomPostfix(): String {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // Each of the 8 characters is drawn from 62 letters and digits, so merchant id "m1" yields
        // an id such as "m1.aB3xK9pQ.<mark>".
        return List(POSTFIX_SIZE) { chars.random() }
            .joinToString("")
    }

    fun generateSessionId(): SessionId {
        return SessionId(
            value = merchantData.id.value + "." + generateRandomPostfix() + "." + markNow().value
        )
    }
}
