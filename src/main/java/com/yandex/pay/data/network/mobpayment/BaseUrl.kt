/*
 * Lists the mobpayment base URLs for dev and prod.
 */
package com.yandex.pay.data.network.mobpayment

internal enum class BaseUrl(val url: String) {
    MOBPAYMENT_DEV_URL("https://mobpayment-test.example/"),
    MOBPAYMENT_PROD_URL("https://mobpayment.example/")
    }
