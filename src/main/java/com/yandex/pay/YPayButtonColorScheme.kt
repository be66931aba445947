package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Color scheme for the [YPayButton]
 */
@PublicApi
public enum class YPayButtonColorScheme {
    /**
     * Calculate a color scheme depending on the device's settings.
     */
    SYSTEM,

    /**
     * Light color scheme.
     */
    LIGHT,

    /**
     * Dark color scheme.
     */
    DARK
}
