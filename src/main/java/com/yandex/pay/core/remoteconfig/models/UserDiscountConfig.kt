/*
 * Wraps one boolean flag in an immutable value compared by its contents.
 */
package com.yandex.pay.core.remoteconfig.models

internal data class UserDiscountConfig(
    val isSplitDiscountEnabled: Boolean
)
