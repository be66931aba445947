/*
 * Gson model that links a dish id, a price and an offer id; each field stays null when its JSON
 * key is missing.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

class DiscountsJson {
    @SerializedName("dish_id")
    var dishId: Long? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("offer_id")
    var offerId: Long? = null
}
