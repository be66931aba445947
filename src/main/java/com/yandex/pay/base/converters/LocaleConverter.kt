/*
 * Maps locales both ways between the public SDK enum and the base API enum by name, so converting
 * there and back returns the original value, SYSTEM included.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.Locale as BoltLocale
import com.yandex.pay.base.api.Locale

internal fun BoltLocale.toBaseLocale(): Locale = when (this) {
    BoltLocale.SYSTEM -> Locale.SYSTEM
    BoltLocale.RU -> Locale.RU
    BoltLocale.EN -> Locale.EN
}

internal fun Locale.toBoltLocale(): BoltLocale = when (this) {
    Locale.SYSTEM -> BoltLocale.SYSTEM
    Locale.RU -> BoltLocale.RU
    Locale.EN -> BoltLocale.EN
}
