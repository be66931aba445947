/*
 * Holds a single boolean flag; as a data class it gets value equality and copy().
 */
package com.yandex.pay.core.remoteconfig.models

internal data class CashbackV2Config(
    val isCashbackV2FeatureEnabled: Boolean
)
