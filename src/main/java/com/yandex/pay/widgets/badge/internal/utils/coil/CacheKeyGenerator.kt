/*
 * Builds an image cache key from the amount, the render data and the merchant, so that a change in
 * any of them gives a different key.
 */
package com.yandex.pay.widgets.badge.internal.utils.coil

import com.yandex.pay.widgets.badge.api.model.config.MerchantId
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.NetworkRenderData
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.toCacheKey

import java.math.BigDecimal

import javax.inject.Inject

@BadgesScope
internal class CacheKeyGenerator @Inject constructor() {

    /**
     * The sum is formatted with BigDecimal.toString, so 10 and 10.00 produce different keys.
     */
    fun generate(
        sum: BigDecimal,
        networkRenderData: NetworkRenderData,
        merchantId: MerchantId
    ): String =
        "sum=$sum&" +
                "badgeNetworkRenderData=${networkRenderData.toCacheKey()}&" +
                "merchant=${merchantId.value}"
}
