package com.yandex.pay.core.strings

/**
 * Languages the SDK's texts come in, with their ISO 639-1 [code].
 */
public enum class LanguageCode(public val code: String) {
    RU("ru"),
    EN("en"),
}
