/*
 * Exposes the current pay locale publicly by reading the base locale and converting it with
 * toBoltLocale.
 */
package com.yandex.pay.base.api.utils

import com.yandex.pay.Locale
import com.yandex.pay.core.utils.annotation.PublicApi
import com.yandex.pay.base.api.extensions.currentPayLocale as currentBasePayLocale
import com.yandex.pay.base.converters.toBoltLocale

@PublicApi
fun currentPayLocale(): Locale = currentBasePayLocale().toBoltLocale()
