package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Possible button's types
 * @property PAY 'Pay with Yandex Pay' button type
 * @property CHECKOUT 'Checkout with Yandex Pay' button type
 */
@PublicApi
public enum class YPayButtonType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    PAY,
    CHECKOUT
}
