/*
 * Builds session ids from the merchant id, a random postfix and markNow(), joined by dots.
 */
package com.yandex.pay.session

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.utils.markNow

import javax.inject.Inject

import kotlin.random.Random

internal class SessionIdGenerator @Inject constructor(
    val merchantData: MerchantData
) {
    /**
     * For a merchant id of m1, a result looks like m1.aB3xY9kQ.<markNow value>.
     */
    fun generateSessionId(): SessionId {
        return SessionId(
            value = merchantData.id.value + "." + generateRandomPostfix() + "." + markNow().value
        )
    }

    private fun generateRandomPostfix(): String {
        // 26 lowercase letters, 26 uppercase letters and 10 digits give 62 choices, so there are
        // 62^8 possible postfixes.
        val charPool : List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..POSTFIX_SIZE)
            .map { charPool.random(Random.Default) }
            .joinToString("")
    }

    private companion object {
        private const val POSTFIX_SIZE = 8
    }
}
