@file:JvmName("YPayBadgesKt")

package com.yandex.pay.widgets.badge.api

import com.yandex.pay.inventory.api.YPayInventoryCleanup
import com.yandex.pay.inventory.api.YPayInventoryConfig
import com.yandex.pay.inventory.api.YPayNetworkEnvironment
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfigV2
import com.yandex.pay.widgets.badge.api.model.config.BadgesEnvironment
import com.yandex.pay.widgets.badge.api.model.config.MerchantId
import com.yandex.pay.widgets.badge.internal.di.BadgesComponentHolder

/**
 * Initialize Yandex Pay Badge module
 *
 * @param configFun - as see [BadgesConfigV2] applied to builder
 */
public fun YPayInventoryConfig.badges(
    configFun: BadgesConfigV2.Builder.() -> Unit
): YPayInventoryConfig {
    val builder = BadgesConfigV2.Builder()
    // configFun runs before build, so its hidingPolicy is captured. Without it, the default is
    // INVISIBLE.
    builder.apply(configFun)

    // Context, merchant and environment come from the inventory config, not from configFun, so
    // every module shares them.
    val builtConfig = builder.build(
        appContext = appContext,
        merchantId = merchantId,
        environment = environment
    )

    // The holder takes the legacy BadgesConfig, so the V2 values are mapped back to it.
    val config = BadgesConfig(
        environment = when (builtConfig.environment) {
            // There is no else branch, so a new YPayNetworkEnvironment value breaks this when
            // until it is mapped.
            YPayNetworkEnvironment.PROD -> BadgesEnvironment.PROD
            YPayNetworkEnvironment.SANDBOX -> BadgesEnvironment.SANDBOX
        },
        merchantId = MerchantId(value = builtConfig.merchantId.value),
        hidingPolicy = builder.hidingPolicy
    )

    BadgesComponentHolder.getOrCreate(
        context = appContext,
        badgesConfig = config
    )

    // Returns the receiver so calls chain, as in YPayInventory.init { ... }.badges { ... }.
    return this
}

/**
 * Deinitialize and clean up all Yandex Pay Badge module's dependencies and cached data.
 * After call, a [badges] method must be called before any other using module API
 */
public fun YPayInventoryCleanup.badges(): YPayInventoryCleanup {
    BadgesComponentHolder.clear()
    return this
}
