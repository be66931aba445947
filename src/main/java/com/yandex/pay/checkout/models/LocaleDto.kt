package com.yandex.pay.checkout.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Supported locales, serialized as lowercase language codes.
 */
@Serializable
public enum class LocaleDto {
    /**
     * Wire value comes from SerialName, so renaming constants keeps "ru".
     */
    @SerialName("ru")
    RU,

    @SerialName("en")
    EN,
}
