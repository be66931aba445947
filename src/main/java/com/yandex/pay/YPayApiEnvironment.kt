/*
 * The API environment a session targets, production or sandbox.
 */
package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

@PublicApi
enum class YPayApiEnvironment {
    PROD,
    SANDBOX
}
