/*
 * Keys that select a Network implementation in NetworkFacade's injected map.
 */
package com.yandex.pay.core.network.common

internal enum class NetworkName {
    Pay,
    Trust,
    MobPayment
}
