package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Defines color scheme of the customer interface.
 */
@PublicApi
public enum class YPayThemeColorScheme {
    /** Defines color theme according to OS mode. */
    SYSTEM,

    /** The light color scheme forced using. */
    LIGHT,

    /** The dark color scheme forced using. */
    DARK,
}
