/*
 * Turns an OrderRequestBundle into the OrderRequestJson sent for a price check or for order
 * creation. toOrderCheckPriceJson builds the shared part: the restaurant for pickup, the dish
 * trees, the recommended subset, the address, the promo code and one payment request from
 * serviceName. toOrderCreationJson reuses it with unavailable items dropped. It then replaces the
 * payments from paymentBundle and adds the comment, the pickup and packing types, the defer time
 * and the fees. createOrderDishJson builds each dish tree by recursing through nested groups.
 */
package ru.welnonix.data.network.mapper.cartV2

import app.payment2.buildPaymentRequests
import app.payment2.createRequest
import ru.welnonix.data.network.model.order.JsonPromoCode
import ru.welnonix.data.network.model.order.OrderDishJson
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.menu.group.Group
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.order.cart.ICartItem

fun OrderRequestBundle.toOrderCheckPriceJson(removeNotAvailableItems: Boolean): OrderRequestJson {
    val jsonRequest = OrderRequestJson()
    if (!isDelivery) jsonRequest.restaurantId = restaurantId
    val dishes: MutableList<OrderDishJson> = ArrayList()
    val recommends: MutableList<OrderDishJson> = ArrayList()
    for (cartItem in cartItems) {
        val rootGroup = cartItem.rootCommodity.parentGroup
        // setNestedLocalId below is called on this clone, not on cartItem.localId.
        val localId = cartItem.localId.clone()
        // The synthetic Group becomes the root dish's parentGroup, so its publicId and localId
        // fill groupId and hash. Without a parent group only localId is set.
        val rootJsonGroup: Group = if (rootGroup == null) {
            Group(localId)
        } else {
            localId.setNestedLocalId(rootGroup.localId)
            Group(rootGroup.publicId, localId)
        }
        val json = createOrderDishJson(cartItem, rootJsonGroup, cartItem.rootCommodity, removeNotAvailableItems)
        if (json != null) {
            dishes.add(json)
            // A recommended item appears in both lists as the same OrderDishJson instance.
            if (cartItem.isFromRecommends) recommends.add(json)
        }
    }
    jsonRequest.isDelivery = isDelivery
    jsonRequest.dishes = dishes
    jsonRequest.setRecommends(recommends)
    jsonRequest.addressId = deliveryAddressId

    if (userPromocode.value.isNotEmpty()) {
        jsonRequest.promoCode = listOf(JsonPromoCode(userPromocode.value))
    }
    // toOrderCreationJson overwrites this value with the paymentBundle requests, or with an empty
    // list.
    serviceName?.let { jsonRequest.payments = listOf(createRequest(it)) }

    return jsonRequest
}

fun OrderRequestBundle.toOrderCreationJson(): OrderRequestJson {
    val jsonObject = toOrderCheckPriceJson(true)

    jsonObject.payments = paymentBundle?.buildPaymentRequests() ?: emptyList()
    // A comment is sent for delivery and for parking or table take-out only, not for other
    // take-out options.
    if (isDelivery || takeOutOption is TakeOutOption.Parking || takeOutOption is TakeOutOption.Table) {
        jsonObject.deliveryComment = deliveryComment
    }
    // packingType is always set, but pickupMode only for non-delivery orders.
    if (!isDelivery) jsonObject.pickupMode = takeOutOption.pickupType.intValue
    jsonObject.packingType = takeOutOption.packingType.intValue
    jsonObject.deferTime = deferTime.toLong()
    jsonObject.deliveryFee = deliveryFee
    jsonObject.serviceFee = serviceFee
    jsonObject.serviceFeeTotal = serviceFeeTotal?.toInt()
    return jsonObject
}

/**
 * Returns null when the commodity's count is zero or less, or when unavailable items are removed
 * and the cart item is unavailable. Availability belongs to the whole cart item, so one
 * unavailable item drops its root and every nested dish. Price and count are looked up by
 * commodity.address inside the same cart item.
 */
private fun createOrderDishJson(
    cartItem: ICartItem,
    parentGroup: IGroup,
    commodity: ICommodity,
    removeNotAvailableItems: Boolean
): OrderDishJson? {
    val jsonObject = OrderDishJson()
    jsonObject.id = commodity.publicId.toLong()
    jsonObject.groupId = parentGroup.publicId.toLong()
    jsonObject.hash = parentGroup.localId.toString()
    val price: IPrice? = cartItem.getCommodityPrice(commodity.address)
    val count = cartItem.getCommodityCount(commodity.address)
    // && binds tighter than ||, so availability matters only when removeNotAvailableItems is true.
    if (count <= 0 || removeNotAvailableItems && !cartItem.isAvailable) {
        return null
    }
    // With no price found, the price field is left unset.
    price?.let { jsonObject.price = it.actualPriceAsLong }
    jsonObject.count = count

    val nestedGroups: List<INestedGroup> = commodity.nestedGroups
    val nestedDishes = ArrayList<OrderDishJson>()
    if (!nestedGroups.isEmpty()) {
        for (nestedGroup in nestedGroups) {
            for (nestedCommodity in nestedGroup.commodities) {
                val nestedDish =
                    createOrderDishJson(cartItem, nestedGroup, nestedCommodity, removeNotAvailableItems)
                // A skipped nested commodity is simply omitted. For example, a topping with count
                // 0 disappears while its root dish with count 2 is still sent.
                if (nestedDish != null) {
                    nestedDishes.add(nestedDish)
                }
            }
        }
    }
    // Set even with no nested groups, as an empty list.
    jsonObject.nestedDishes = nestedDishes
    return jsonObject
}
