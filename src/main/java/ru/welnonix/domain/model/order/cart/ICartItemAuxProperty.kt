/*
 * Extra data attached to a cart line: a nullable unique coupon id.
 */
package ru.welnonix.domain.model.order.cart

interface ICartItemAuxProperty {
    val uniqueCouponId: String?
}
