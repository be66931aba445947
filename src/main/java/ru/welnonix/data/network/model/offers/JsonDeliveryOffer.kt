/*
 * Maps one delivery-offer object from a Gson-parsed response into the domain DeliveryOffer. Every
 * missing JSON field is replaced with a fixed fallback, so the domain model never receives null
 * for flags, text or ids.
 */
package ru.welnonix.data.network.model.offers

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.domain.model.offers.DeliveryOfferType

import images.ImageNameFormatter

/**
 * Every field is nullable with a null default, so a response missing any key still parses;
 * defaults are applied only in transform.
 */
data class JsonDeliveryOffer(
    @SerializedName("offer_type") val offerType: String? = null,
    @SerializedName("applied") val applied: Boolean? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("image") val image: JsonImage? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("description_alt") val descriptionAlt: String? = null,
    @SerializedName("code") val code: Long? = null,
    @SerializedName("dish_id") val dishId: Long? = null,
) : DomainConvertible {
    override fun transform(): DeliveryOffer {
        // An absent code or dish_id becomes -1, absent flags become false and absent text becomes
        // an empty string. The image name, which may be null, is passed to ImageNameFormatter with
        // the fixed request type "512".
        return DeliveryOffer(
            type = DeliveryOfferType.getByStringValue(offerType),
            isApplied = applied ?: false,
            isAvailable = available ?: false,
            imageUrl = ImageNameFormatter.format(image?.name, imageRequestType = "512"),
            title = title.orEmpty(),
            description = description.orEmpty(),
            descriptionAlt = descriptionAlt.orEmpty(),
            code = code ?: -1,
            dishId = dishId ?: -1,
        )
    }
}
