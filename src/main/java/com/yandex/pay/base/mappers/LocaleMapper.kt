/*
 * Maps the SDK Locale to a LanguageCode; SYSTEM has no code and yields null.
 */
package com.yandex.pay.base.mappers

import com.yandex.pay.base.api.Locale
import com.yandex.pay.core.strings.LanguageCode

fun Locale.toLanguageCode(): LanguageCode? =
    when (this) {
        Locale.SYSTEM -> null
        Locale.RU -> LanguageCode.RU
        Locale.EN -> LanguageCode.EN
    }
