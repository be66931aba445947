/*
 * RU and EN map to fixed codes, while SYSTEM reads the default locale's language on every call.
 */
@file:JvmName("YPayButtonLocaleKt")

package com.yandex.pay.wigets.button.properties

import java.util.Locale

public fun YPayButtonLocale.getCode(): String {
    val code = when (this) {
        YPayButtonLocale.RU -> "ru"
        YPayButtonLocale.EN -> "en"
        YPayButtonLocale.SYSTEM -> Locale.getDefault().language
    }
    return code
}
