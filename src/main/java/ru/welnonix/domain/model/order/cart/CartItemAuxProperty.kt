/*
 * Holds an optional coupon id for a cart item. Two instances are equal when their ids are equal,
 * including when both are null, and the hash uses the same id.
 */
package ru.welnonix.domain.model.order.cart

import java.util.Objects

class CartItemAuxProperty : ICartItemAuxProperty {
    override var uniqueCouponId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CartItemAuxProperty::class.java != other.javaClass) return false
        val that = other as CartItemAuxProperty
        return Objects.equals(uniqueCouponId, that.uniqueCouponId)
    }

    override fun hashCode(): Int {
        return Objects.hash(uniqueCouponId)
    }
}
