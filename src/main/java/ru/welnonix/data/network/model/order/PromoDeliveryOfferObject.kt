/*
 * Gson-mapped promo delivery offer with id, code, image, name and price; only the expiry is
 * nullable, kept as an unparsed string.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage

data class PromoDeliveryOfferObject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("image")
    val image: JsonImage,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("expired_at")
    val expiredAt: String?
)
