package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

/**
 * One dish of an order or price-check request, with the dishes chosen inside it. The backend
 * answers with the same shape, filling in the prices, the check result and the count limit.
 */
class OrderDishJson {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("group_id")
    var groupId: Long = 0

    /**
     * The local id of the dish inside the cart item, so answers can be matched to cart items.
     */
    @SerializedName("hash")
    var hash: String? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("price_with_discount")
    var priceWithDiscount: Long? = null

    @SerializedName("total_price")
    var totalPrice: Long? = null

    @SerializedName("total_price_with_discount")
    var totalPriceWithDiscount: Long? = null

    /**
     * Bit set of the check errors; zero means the dish can be ordered as sent.
     */
    @SerializedName("result")
    var result: Int = 0

    @SerializedName("max_count")
    var maxCount: Int = 0

    @SerializedName("nested_dishes")
    var nestedDishes: List<OrderDishJson> = emptyList()
}
