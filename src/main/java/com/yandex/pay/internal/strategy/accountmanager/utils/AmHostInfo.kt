/*
 * Holds a validated host's package, internal version and priority.
 */
package com.yandex.pay.internal.strategy.accountmanager.utils

data class AmHostInfo(
    val packageName: String,
    val amVersion: Int,
    val priority: Int
)
