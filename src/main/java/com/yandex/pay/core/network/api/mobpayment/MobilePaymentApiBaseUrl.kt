package com.yandex.pay.core.network.api.mobpayment

/**
 * Base URL of the mobile payment backend for the session's environment.
 */
internal data class MobilePaymentApiBaseUrl(val value: String)
