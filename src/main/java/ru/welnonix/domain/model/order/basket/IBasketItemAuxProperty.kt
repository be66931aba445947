/*
 * Extra data that can be attached to a basket item; it exposes only a nullable unique coupon id.
 */
package ru.welnonix.domain.model.order.basket

interface IBasketItemAuxProperty {

    val uniqueCouponId: String?
}
