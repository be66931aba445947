/*
 * Lists three backend environments, each holding its own base URL ending in a slash.
 */
package com.yandex.pay.widgets.badge.internal.network.api.model.environment

internal enum class NetworkEnvironment(val baseUrl: String) {
    PROD("https://pay.example/"),
    SANDBOX("https://sandbox.pay.example/"),
    TESTING("https://test.pay.example/");
}
