package com.yandex.pay.base.api

import com.yandex.pay.YPay as BoltYPay
import com.yandex.pay.base.converters.toBaseLocale
import com.yandex.pay.base.converters.toBaseThemeColorScheme

/**
 * The interface settings the merchant set on the public YPay object, in the base module's types.
 */
internal object YPay {

    val locale: Locale
        get() = BoltYPay.locale.toBaseLocale()

    val theme: YPayThemeColorScheme
        get() = BoltYPay.theme.toBaseThemeColorScheme()
}
