package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Allows you to set a preferred localization to be used to display payment items.
 */
@PublicApi
public enum class Locale {
    /**
     * Locale defined by the system.
     */
    SYSTEM,

    /**
     * Russian locale.
     */
    RU,

    /**
     * English locale.
     */
    EN,
}
