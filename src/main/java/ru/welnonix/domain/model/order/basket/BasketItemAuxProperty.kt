/*
 * Mutable aux property with value equality on uniqueCouponId; two null ids also compare equal.
 */
package ru.welnonix.domain.model.order.basket

import java.util.Objects

class BasketItemAuxProperty : IBasketItemAuxProperty {
    override var uniqueCouponId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass never equals a base instance.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BasketItemAuxProperty
        return uniqueCouponId == that.uniqueCouponId
    }

    override fun hashCode(): Int {
        return Objects.hash(uniqueCouponId)
    }
}
