package com.yandex.pay.core.network.api.pay

/**
 * Base URL of the Pay backend for the session's environment.
 */
internal data class PayApiBaseUrl(val value: String)
