package com.yandex.pay.base.core.models.cards

import com.yandex.pay.base.api.annotation.BaseApi

/**
 * Public enum marked BaseApi; renaming a constant changes its name() string.
 */
@BaseApi
public enum class AuthMethod {

    /** Primary Account Number (PAN) only */
    PanOnly,

    /** Cloud token */
    CloudToken
}
