/*
 * Defines two environments, each paired with a fixed lowercase string value.
 */
package com.yandex.pay.data.rum

internal enum class RumEnvironment(
    val value: String
) {

    PRODUCTION(value = "production"),
    DEVELOPMENT(value = "development")
}
