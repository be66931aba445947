/*
 * Gson model of one delivery promo: title, description, image, offer type, code, dish id and the
 * applied and available flags. Every field is nullable.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage

data class PromoObj(
    @SerializedName("applied")
    val applied: Boolean?,
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: JsonImage? = null,
    @SerializedName("offer_type")
    val offerType: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("code")
    val code: Long?,
    @SerializedName("dish_id")
    val dishId: Long?
)
