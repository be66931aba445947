/*
 * Maps a modifier dish from the JSON payload and turns it into a domain Modifier. The dish carries
 * only one image name, and the size variants are built from it with ImageNameFormatter. The cart
 * group, type code and parent id come from the TransformModifierDependency that
 * JsonModifierGroup.transform builds for each dish.
 */
package ru.welnonix.data.network.model.modifier

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.modifier.Modifier

import images.ImageNameFormatter

class JsonModifierDish(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("max_count") val maxCount: Int? = 0,
    @SerializedName("image") val image: JsonImage? = null,
    @SerializedName("price") val price: Long? = null,
) {
    fun transform(dependency: TransformModifierDependency): Modifier {
        // A missing image object or name falls back to an empty name, which is then passed to
        // every formatter call.
        val imageName = image?.name ?: ""
        // Total price is passed as null and count as 0. A null maxCount becomes 0. The same
        // dependency.type is turned into both the old modifier type and the CommodityGroupType.
        // The group id is the cart group's public id converted to Long.
        return Modifier(
            LongId(id),
            name,
            ImageNameFormatter.format(imageName),
            mapOf(
                ImageSizeType.LARGE_SIZE to ImageNameFormatter.formatWithSize(imageName, "512"),
                ImageSizeType.MEDIUM_SIZE to ImageNameFormatter.formatWithSize(imageName, "256"),
                ImageSizeType.SMALL_SIZE to ImageNameFormatter.formatWithSize(imageName, "128"),
                ImageSizeType.FULL_SIZE to ImageNameFormatter.format(imageName),
            ),
            GeneralPrice(price),
            null,
            maxCount ?: 0,
            0,
            dependency.newCartGroup,
            CommodityGroupType.getType(dependency.type).toOldModifierType(),
            CommodityGroupType.getType(dependency.type),
            dependency.newCartGroup.publicId.toLong(),
            dependency.parentGroupId
        )
    }
}
