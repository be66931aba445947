package com.yandex.pay.core.network.api.trust

/**
 * Base URL of the Trust card binding backend for the session's environment.
 */
internal data class TrustApiBaseUrl(val value: String)
