/*
 * Immutable value that groups a session id, a merchant and an API environment.
 */
package com.yandex.pay

data class SessionConfig(
    val sessionId: String,
    val merchantId: MerchantId,
    val environment: YPayApiEnvironment,
)
