package com.yandex.pay.base.api

import com.yandex.pay.base.api.annotation.BaseApi

/**
 * Available color schemes of the pay button.
 *
 * @param SYSTEM Depending on used Android system theme.
 * @param LIGHT  Light button.
 * @param DARK  Dark button.
 */
@BaseApi
enum class YPayButtonColorScheme{
    /**
     * Same constants as YPayThemeColorScheme but a separate type, so neither substitutes for the
     * other.
     */
    SYSTEM,
    LIGHT,
    DARK
}
