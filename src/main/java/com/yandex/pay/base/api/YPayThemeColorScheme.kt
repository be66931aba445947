package com.yandex.pay.base.api

import com.yandex.pay.base.api.annotation.BaseApi

/**
 * Specify used theme.
 *
 * @param SYSTEM Theme depends on the current Android system theme.
 * @param LIGHT  Light theme.
 * @param DARK  Dark theme.
 */
@BaseApi
enum class YPayThemeColorScheme {
    /**
     * SYSTEM follows the Android theme; LIGHT and DARK fix the scheme.
     */
    SYSTEM,
    LIGHT,
    DARK
}
