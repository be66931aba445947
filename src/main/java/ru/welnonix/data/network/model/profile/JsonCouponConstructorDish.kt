/*
 * Gson fills a coupon-constructor dish from JSON into nullable fields, and transform turns it into
 * a GeneralDish domain object. Missing text becomes an empty string and a missing maxCount becomes
 * 0. Fields the payload does not carry are set to null or false. The same id object is shared by
 * the dish and its modifier data.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.data.network.model.modifier.JsonModifierGroup
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.modifier.ModifierData

import images.ImageNameFormatter

/**
 * Every parameter has a default, but a JSON null can still arrive in any field, so transform
 * treats each value as possibly null.
 */
class JsonCouponConstructorDish(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("max_count")
    val maxCount: Int? = 0,
    @SerializedName("image")
    val image: JsonImage? = null,
    @SerializedName("price")
    val price: Long? = null,
    @SerializedName("upsale_price")
    val upsalePrice: Long? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("modifiers")
    val modifiers: List<JsonModifierGroup>? = ArrayList(),
) : DomainConvertible {

    override fun transform(): GeneralDish {
        // The same LongId is both the dish id and the key passed to ModifierData, tying the
        // modifier groups to this dish. A null id is wrapped as is.
        val longId = LongId(id)
        // price is always wrapped, even when null, while upsalePrice stays null when absent. For
        // example, modifiers of null or [] give modifierData null, and one group gives
        // ModifierData(modifiers, longId).
        return GeneralDish(
            _id = longId,
            localId = null,
            _newPublicId = null,
            imageUrl = ImageNameFormatter.formatImageUrl(image?.name),
            price = GeneralPrice(price),
            upsalePrice = upsalePrice?.let { GeneralPrice(it) },
            dishCategory = null,
            name = name.orEmpty(),
            comboInDish = null,
            description = description.orEmpty(),
            maxCount = maxCount ?: 0,
            modifierId = null,
            code = code,
            modifierData = if (modifiers.isNullOrEmpty()) null else ModifierData(modifiers, longId),
            isRecommendedForCart = false,
            isRestricted = false,
            sourceType = null,
            optionType = null,
            size = null,
            weight = null,
            unitValue = null,
            taste = null,
            tasteCount = null,
            nestedCommodityGroups = null,
            _sizeName = null,
            totalPriceInternal = null
        )
    }
}
