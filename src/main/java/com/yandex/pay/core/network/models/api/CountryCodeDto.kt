/*
 * Lists the supported country codes; toString gives each one's lowercase two-letter form, such as
 * "ru".
 */
package com.yandex.pay.core.network.models.api

internal enum class CountryCodeDto {
    RU,
    US;

    override fun toString(): String {
        return when (this) {
            RU -> "ru"
            US -> "us"
        }
    }
}
