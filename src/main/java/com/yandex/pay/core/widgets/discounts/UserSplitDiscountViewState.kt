/*
 * Holds the inputs that decide a discount view's label text and visibility.
 */
package com.yandex.pay.core.widgets.discounts

import java.math.BigDecimal

data class UserSplitDiscountViewState(
    val discount: BigDecimal,
    val isDiscountUntil: Boolean,
    val hideViewWhenZeroDiscount: Boolean
) {
    companion object {
        /**
         * A zero discount that hides the view by default.
         */
        fun default(): UserSplitDiscountViewState = UserSplitDiscountViewState(
            discount = BigDecimal.ZERO,
            isDiscountUntil = false,
            hideViewWhenZeroDiscount = true
        )
    }
}
