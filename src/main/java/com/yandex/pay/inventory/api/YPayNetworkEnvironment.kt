package com.yandex.pay.inventory.api

/**
 * Network environment of the Yandex Pay Sdk.
 */
enum class YPayNetworkEnvironment {

    /**
     * The builder falls back to this when no environment is set.
     */
    PROD,

    SANDBOX
}
