package com.yandex.pay.inventory.api

import android.content.Context

/**
 * Required config of the Yandex Pay Sdk.
 *
 * @property appContext the Application Context of your app to do internal operations.
 * @property merchantId the merchant ID assigned to you by Yandex.Pay.
 * @property environment the network environment for Yandex Pay Sdk.
 */
data class YPayInventoryConfig(
    val appContext: Context,
    val merchantId: YPayMerchantId,
    val environment: YPayNetworkEnvironment,
) {

    /**
     * Only environment has a default, PROD; the other two must be assigned before build.
     */
    class Builder {

        /**
         * You should pass the Context of your app to this variable.
         * Its Application Context is used to perform some internal operations.
         */
        var appContext: Context? = null

        /**
         * Here should be put the merchant ID assigned to you by Yandex.Pay.
         */
        var merchantId: YPayMerchantId? = null

        /**
         * Sets the network environment for Yandex Pay Sdk.
         *
         * [YPayNetworkEnvironment.SANDBOX] should be used for development and testing.
         *
         * [YPayNetworkEnvironment.PROD] should be used only for production release of the app.
         */
        var environment: YPayNetworkEnvironment = YPayNetworkEnvironment.PROD

        internal fun build(): YPayInventoryConfig {
            // Only the application context is kept, so a passed Activity is not held by the
            // config; checkNotNull throws IllegalStateException if appContext was never set.
            val applicationContext = checkNotNull(this.appContext).applicationContext
            // merchantId has no default, so build fails the same way when it is missing.
            val requiredMerchantId = checkNotNull(this.merchantId)
            return YPayInventoryConfig(
                appContext = applicationContext,
                merchantId = requiredMerchantId,
                environment = environment,
            )
        }
    }
}
