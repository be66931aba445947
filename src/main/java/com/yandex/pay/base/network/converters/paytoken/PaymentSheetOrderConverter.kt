/*
 * Builds the order DTO from an order model. The order id and amount are copied across, with the
 * amount wrapped as the order total, and each item is mapped with its amount, type name and
 * quantity. A null item list stays null and does not become an empty list.
 */
package com.yandex.pay.base.network.converters.paytoken

import com.yandex.pay.base.api.token.Order
import com.yandex.pay.base.api.token.OrderItem
import com.yandex.pay.base.api.token.OrderItemQuantity
import com.yandex.pay.base.api.token.OrderItemType
import com.yandex.pay.base.utils.appendSymbolIfNeed
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.paytoken.OrderDto
import com.yandex.pay.core.network.models.paytoken.OrderItemDto
import com.yandex.pay.core.network.models.paytoken.OrderItemQuantityDto
import com.yandex.pay.core.network.models.paytoken.OrderTotalDto

import javax.inject.Inject

internal class PaymentSheetOrderConverter @Inject constructor() :
    OneWayConverter<Order, OrderDto> {

    /**
     * The total is built from the order's raw amount string via FinancialAmount, with no sign
     * handling at this level.
     */
    override fun convert(from: Order): OrderDto =
        OrderDto(
            orderId = from.id.value,
            total = OrderTotalDto(FinancialAmount(from.amount.value)),
            items = from.items?.map(::mapOrderItem),
        )

    /**
     * Type and quantity are optional, and a null value passes through as null in the DTO.
     */
    private fun mapOrderItem(item: OrderItem) = OrderItemDto(
        label = item.label,
        // amount set '-' if item type is Discount or Promocode
        amount = mapOrderItemAmount(item),
        type = item.type?.let(::mapOrderItemType),
        quantity = item.quantity?.let(::mapOrderItemQuantity),
    )

    private fun mapOrderItemQuantity(quantity: OrderItemQuantity): OrderItemQuantityDto {
        return OrderItemQuantityDto(
            count = quantity.count,
            label = quantity.label,
        )
    }

    /**
     * Only Discount and Promocode amounts go through appendSymbolIfNeed with '-' at index 0; any
     * other type, or no type at all, keeps the amount string unchanged.
     */
    private fun mapOrderItemAmount(item: OrderItem): String = when (item.type) {
        OrderItemType.Discount, OrderItemType.Promocode ->
            item.amount.value.appendSymbolIfNeed('-', 0)
        else -> item.amount.value
    }

    /**
     * Item types become fixed uppercase strings, not a DTO enum, and the exhaustive when means a
     * new OrderItemType needs a string here.
     */
    private fun mapOrderItemType(type: OrderItemType) = when (type) {
        OrderItemType.Discount -> "DISCOUNT"
        OrderItemType.Promocode -> "PROMOCODE"
        OrderItemType.Pickup -> "PICKUP"
        OrderItemType.Shipping -> "SHIPPING"
    }
}
