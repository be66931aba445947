package com.yandex.pay.core.network.models.session

/**
 * Typed wrapper of the payment session id sent with requests and analytics.
 */
data class SessionId(val value: String)
