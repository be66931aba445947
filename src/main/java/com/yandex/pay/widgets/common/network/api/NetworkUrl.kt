package com.yandex.pay.widgets.common.network.api

/**
 * Base URL that NetworkExecutor appends request paths to, as in "https://mobpayment.yandex.net/".
 */
internal class NetworkUrl(
    baseUrl: String,
) {

    val value: String = baseUrl
}
