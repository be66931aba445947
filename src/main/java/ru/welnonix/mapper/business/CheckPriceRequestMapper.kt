package ru.welnonix.mapper.business

import data.mapper.PaymentRequestMapper
import ru.welnonix.data.network.model.order.OrderDishJson
import ru.welnonix.domain.model.order.check_price.CheckPriceElement
import ru.welnonix.domain.model.payment.OrderPayment
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentRequest
import ru.welnonix.model.api.api_interface.OrderPickupType
import ru.welnonix.refactor.json.common.DiscountsJson
import ru.welnonix.refactor.json.request.OrderRequestJson
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.refactor.tmp.Address
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.PriceCheck

/**
 * Builds the basket requests of the check-price and create-order calls and reads the checked
 * prices back into the basket items.
 *
 * Each root dish is sent with the item's local id as its hash, so the answer can be matched to the
 * item; nested dishes are sent with their group's id and only when chosen (count above zero).
 */
object CheckPriceRequestMapper {

    @JvmStatic
    fun forItem(restaurantId: Long, item: BasketItem, isDelivery: Boolean, addressId: Long): OrderRequestJson =
        forItems(restaurantId, listOf(item), isDelivery, addressId, false, null)

    /**
     * With [isValidation] the items that the last check found unavailable are left out.
     */
    @JvmStatic
    fun forItems(
        restaurantId: Long,
        items: List<BasketItem>,
        isDelivery: Boolean,
        addressId: Long,
        isValidation: Boolean,
        discount: DiscountsJson?
    ): OrderRequestJson {
        val request = OrderRequestJson()
        // A pickup order names its restaurant; a delivery order is placed by its address.
        if (!isDelivery) {
            request.restaurantId = restaurantId
        }
        request.setDelivery(isDelivery)
        request.addressId = addressId
        val dishes = ArrayList<OrderDishJson>()
        for (item in items) {
            if (item.isDeleted || (isValidation && !item.isAvailable(item.commodity.address))) {
                continue
            }
            dishes.add(toOrderDish(item, item.commodity, null, item.localId.toString()))
        }
        request.dishes = dishes
        request.setRecommends(ArrayList())
        if (discount != null) {
            request.discounts = listOf(discount)
        }
        return request
    }

    @JvmStatic
    fun toOrderRequest(
        restaurantId: Long,
        items: List<BasketItem>,
        orderPayment: OrderPayment,
        isDelivery: Boolean,
        addressId: Long,
        comment: String?,
        deferTime: Long,
        pickupType: OrderPickupType?,
        changeSum: String?,
        deliveryFee: Long,
        discount: DiscountsJson?,
        packingType: Int,
        preOrderId: Long?
    ): OrderRequestJson {
        val request = forItems(restaurantId, items, isDelivery, addressId, true, discount)
        request.deliveryComment = comment
        request.deferTime = deferTime
        request.pickupMode = (pickupType ?: OrderPickupType.RESTAURANT).value
        request.deliveryFee = deliveryFee
        request.packingType = packingType
        request.preOrderId = preOrderId
        request.payments = PaymentRequestMapper.toRequests(orderPayment).map { payment ->
            JsonOrderPaymentRequest().also {
                it.type = payment.type
                it.amount = payment.amount
                it.reference = payment.reference
                it.amountChange = changeSum?.toIntOrNull()
            }
        }
        return request
    }

    /**
     * The checked price and availability of the item's dish and of every nested dish the answer
     * names, by their addresses in the item. An answer without the item gives an empty result.
     */
    @JvmStatic
    fun toPriceCheckResult(response: CheckPriceResponseJson?, item: BasketItem): PriceCheck.PriceCheckResult {
        val elements = LinkedHashMap<Address, CheckPriceElement>()
        val hash = item.localId.toString()
        response?.dishes.orEmpty()
            .firstOrNull { it.hash == hash || (it.hash == null && it.id == item.commodity.publicId.toLong()) }
            ?.let { collect(it, item.commodity, elements) }
        return PriceCheck.PriceCheckResult(elements)
    }

    private fun toOrderDish(item: BasketItem, commodity: ICommodity, groupId: Long?, hash: String?): OrderDishJson {
        val json = OrderDishJson()
        json.id = commodity.publicId.toLong()
        groupId?.let { json.groupId = it }
        json.hash = hash
        json.count = item.getCountByPath(commodity.address)
        json.price = item.getCommodityPrice(commodity.address)?.actualPriceAsLong
        val nested = ArrayList<OrderDishJson>()
        for (group in commodity.nestedGroups.orEmpty()) {
            for (nestedCommodity in group.getCommodities()) {
                if (item.getCountByPath(nestedCommodity.address) > 0) {
                    nested.add(toOrderDish(item, nestedCommodity, group.getPublicId().toLong(), group.getLocalId()?.toString()))
                }
            }
        }
        json.nestedDishes = nested
        return json
    }

    private fun collect(json: OrderDishJson, commodity: ICommodity, elements: MutableMap<Address, CheckPriceElement>) {
        elements[commodity.address] = CheckPriceElement(
            GeneralPrice(json.price ?: 0L),
            GeneralPrice(json.priceWithDiscount ?: json.price ?: 0L),
            GeneralPrice(json.totalPrice ?: 0L),
            GeneralPrice(json.totalPriceWithDiscount ?: json.totalPrice ?: 0L),
            json.result,
            json.maxCount
        )
        for (nestedJson in json.nestedDishes) {
            for (group in commodity.nestedGroups.orEmpty()) {
                if (group.getPublicId().toLong() != nestedJson.groupId) continue
                group.getCommodities().firstOrNull { it.publicId.toLong() == nestedJson.id }
                    ?.let { collect(nestedJson, it, elements) }
            }
        }
    }
}
