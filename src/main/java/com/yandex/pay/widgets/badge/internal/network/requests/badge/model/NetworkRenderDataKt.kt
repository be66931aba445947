/*
 * Builds a cache key from render data by reusing that data's toString() output.
 */
@file:JvmName("NetworkRenderDataKt")

package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

internal fun NetworkRenderData.toCacheKey(): String {
    // Naming the subtypes keeps this when exhaustive, so a new subtype has to choose its key here.
    return when (this) {
        is CashbackNetworkRenderData, is SplitNetworkRenderData -> this.toString()
    }
}
