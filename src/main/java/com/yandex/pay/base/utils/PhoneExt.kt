/*
 * Phone number formatting with the decoro mask library. The server style trims the string and
 * removes inner spaces, and the UI style inserts that result into a fresh mask.
 */
package com.yandex.pay.base.utils

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import kotlin.text.replace
import ru.tinkoff.decoro.MaskImpl

/**
 * Each underscore is one digit slot; the mask is terminated and refuses input once it is full.
 */
internal fun defaultPhoneMask(): MaskImpl = UnderscoreDigitSlotsParser().parseSlots("+_ ___ ___ __ __")
    .let { MaskImpl.createTerminated(it) }
    .apply {
        setForbidInputWhenFilled(true)
}

internal fun String.phoneToUiStyle(): String = this
    .toPhoneServerStyle()
    .let {
        // A new mask is built on every call.
        defaultPhoneMask().apply { insertFront(it) }.toString()
    }

internal fun String.toPhoneServerStyle(): String = this
    .trim()
    .replace(" ", "")
