package com.yandex.pay.base.api

import com.yandex.pay.base.api.annotation.BaseApi

/**
 * The language used for UI localization.
 *
 * @property SYSTEM Current system locale.
 * @property RU Russian locale.
 * @property EN English locale.
 */
@BaseApi
enum class Locale {
    /**
     * SYSTEM is a mode rather than a language, unlike RU and EN.
     */
    SYSTEM,
    RU,
    EN
}
