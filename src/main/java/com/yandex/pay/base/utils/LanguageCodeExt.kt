/*
 * Maps the SDK Locale to a LanguageCode. SYSTEM reads the device default locale on each access and
 * gives EN only for English; any other language gives RU.
 */
package com.yandex.pay.base.utils

import com.yandex.pay.base.api.Locale
import com.yandex.pay.core.strings.LanguageCode

internal val Locale.code: LanguageCode
    get() = when (this) {
        Locale.SYSTEM -> languageCode
        Locale.RU -> LanguageCode.RU
        Locale.EN -> LanguageCode.EN
    }

private val languageCode get() = if (java.util.Locale.getDefault().language == LanguageCode.EN.code) {
    LanguageCode.EN
} else {
    LanguageCode.RU
}
