package com.yandex.pay.base.api.extensions

import com.yandex.pay.base.api.Locale
import com.yandex.pay.base.api.YPay

/**
 * The interface locale the merchant set, SYSTEM unless set.
 */
internal fun currentPayLocale(): Locale = YPay.locale
