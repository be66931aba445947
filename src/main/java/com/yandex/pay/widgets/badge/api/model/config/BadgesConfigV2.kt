package com.yandex.pay.widgets.badge.api.model.config

import android.content.Context
import com.yandex.pay.inventory.api.YPayMerchantId
import com.yandex.pay.inventory.api.YPayNetworkEnvironment

/**
 * Description of Yandex Pay Badge settings
 */
public data class BadgesConfigV2 internal constructor(

    /**
     * Application context
     */
    val appContext: Context,

    /**
     * Merchant ID in Yandex Pay system
     * @see [YPayMerchantId]
     */
    val merchantId: YPayMerchantId,

    /**
     * Environment
     * @see [YPayNetworkEnvironment]
     */
    val environment: YPayNetworkEnvironment,

    /**
     * Policy for badge if no operations available
     */
    val hidingPolicy: HidingPolicy,
) {

    /**
     * Callers set only hidingPolicy here. Context, merchant id and environment are supplied when
     * YPayInventoryConfig.badges calls build.
     */
    public class Builder {

        /**
         * Policy for badge if no operations available
         */
        public var hidingPolicy: HidingPolicy = HidingPolicy.INVISIBLE

        /**
         * Internal like the constructor, so instances can only be made inside this module, with
         * the inventory config's values.
         */
        internal fun build(
            appContext: Context,
            merchantId: YPayMerchantId,
            environment: YPayNetworkEnvironment
        ) = BadgesConfigV2(
            appContext = appContext,
            merchantId = merchantId,
            environment = environment,
            hidingPolicy = hidingPolicy
        )
    }
}
