/*
 * Allows adding a private coupon unless some cart order item already holds the same unique coupon
 * id; a null id is always allowed.
 */
package ru.welnonix.domain.use_case.coupon.impl

import app.cart.storage.CartService
import coupon.CanPrivateCouponBeAdded

class CanPrivateCouponBeAddedUseCase(
    private val cartRepository: CartService
) : CanPrivateCouponBeAdded {

    override fun invoke(uniqueId: String?): Boolean {
        val hasAnyAddedCoupon = cartRepository.orderItems.any { item ->
            item.auxProperty.isPresent && uniqueId == item.auxProperty.get().uniqueCouponId
        }

        return uniqueId == null || !hasAnyAddedCoupon
    }
}
