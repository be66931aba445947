/*
 * Immutable container for everything an order request carries: cart items, optional payment
 * bundle, fees, delivery details, restaurant, take-out option, defer time and promocode.
 */
package ru.welnonix.domain.model.cartV2

import ru.welnonix.domain.model.UserPromocode
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * deliveryAddressId and deferTime are non-null, so they need a value whether or not isDelivery is
 * true.
 */
data class OrderRequestBundle(
    val cartItems: List<ICartItem>,
    val paymentBundle: OrderRequestPaymentBundle?,
    val serviceName: String?,
    val deliveryFee: Long,
    val serviceFee: Long,
    val serviceFeeTotal: Long?,
    val isDelivery: Boolean,
    val deliveryAddressId: Long,
    val deliveryComment: String?,
    val restaurantId: Long,
    val takeOutOption: TakeOutOption,
    val deferTime: Int,
    val userPromocode: UserPromocode,
)
