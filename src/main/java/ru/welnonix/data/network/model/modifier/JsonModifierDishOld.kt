/*
 * Maps the older dish payload, where each image size arrives as its own field and each dish
 * carries its own type code and group id. transform copies these straight into a Modifier, using
 * an IGroup supplied by the caller.
 */
package ru.welnonix.data.network.model.modifier

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.modifier.Modifier
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup

class JsonModifierDishOld(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_128") val imageSmall: String? = null,
    @SerializedName("image_256") val imageMiddle: String? = null,
    @SerializedName("image_512") val imageLarge: String? = null,
    @SerializedName("price") val price: Long? = null,
    @SerializedName("total_price") val totalPrice: Long? = null,
    @SerializedName("max_count") val maxCount: Int? = 0,
    @SerializedName("count") val count: Int? = 0,
    @SerializedName("type") private val mType: Int? = null,
    @SerializedName("group_id") val groupId: Long? = null
) {
    /**
     * Missing size URLs become empty strings, but the main image is passed through as is and may
     * be null. A null mType is read as 0 for both type lookups, so ModifierType and
     * CommodityGroupType always see the same code. A null maxCount or count becomes 0. The parent
     * group id is always null here.
     */
    fun transform(group: IGroup): Modifier {
        return Modifier(
            LongId(id),
            name,
            image,
            mapOf(
                ImageSizeType.FULL_SIZE to image.orEmpty(),
                ImageSizeType.LARGE_SIZE to imageLarge.orEmpty(),
                ImageSizeType.MEDIUM_SIZE to imageMiddle.orEmpty(),
                ImageSizeType.SMALL_SIZE to imageSmall.orEmpty(),
            ),
            GeneralPrice(price),
            GeneralPrice(totalPrice),
            maxCount ?: 0,
            count ?: 0,
            group,
            ModifierGroup.ModifierType.getByType(mType ?: 0),
            CommodityGroupType.getType(mType ?: 0),
            groupId,
            null
        )
    }
}
