/*
 * Gson-mapped dish id, offer id and price, each a nullable Long left null when absent.
 */
package ru.welnonix.refactor.json.common

import com.google.gson.annotations.SerializedName

class DiscountsJson {
    @SerializedName("dish_id")
    var dishId: Long? = null

    @SerializedName("offer_id")
    var offerId: Long? = null

    @SerializedName("price")
    var price: Long? = null
}
