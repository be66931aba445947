/*
 * Defines, for each environment, the payments API base URL, the frontback base URL and a service
 * token. PROD and SANDBOX share one frontback host and token, while TESTING uses separate ones.
 */
package com.yandex.pay.widgets.common.network.api

private const val MOBPAYMENT_SERVICE_TOKEN_DEV = "<DEV_SERVICE_TOKEN>"

private const val MOBPAYMENT_SERVICE_TOKEN_PROD = "<PROD_SERVICE_TOKEN>"

/**
 * Network environment to use for requests to the Yandex Pay API.
 *
 * @see [PROD]
 * @see [SANDBOX]
 */
enum class NetworkEnvironment(
    val paymentsUrl: String,
    val frontbackUrl: String,
    val serviceToken: String,
) {
    PROD(
        paymentsUrl = "https://pay.yandex.ru/",
        frontbackUrl = "https://mobpayment.yandex.net/",
        serviceToken = MOBPAYMENT_SERVICE_TOKEN_PROD,
    ),

    SANDBOX(
        paymentsUrl = "https://sandbox.pay.yandex.ru/",
        frontbackUrl = "https://mobpayment.yandex.net/",
        serviceToken = MOBPAYMENT_SERVICE_TOKEN_PROD,
    ),

    /**
     * TESTING is the only entry that uses the dev service token.
     */
    TESTING(
        paymentsUrl = "https://test.pay.example/",
        frontbackUrl = "https://mobpayment-test.example/",
        serviceToken = MOBPAYMENT_SERVICE_TOKEN_DEV,
    ),
}
