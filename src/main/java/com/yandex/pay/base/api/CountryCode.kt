/*
 * Lists the supported country codes; toString gives the lowercase form, so RU prints as "ru".
 */
package com.yandex.pay.base.api

import com.yandex.pay.base.api.annotation.BaseApi

@BaseApi
enum class CountryCode {
    RU,
    US;

    override fun toString(): String {
        return when (this) {
            RU -> "ru"
            US -> "us"
        }
    }
}
