/*
 * Converts one dish inside a my-order combo into a GeneralDish. transform fills only the id,
 * image, price, count, category, name and total price from the JSON, and sets every other dish
 * field to null, false or an empty string. Selected modifiers are added after construction, from
 * the modifiers list.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.data.network.model.modifier.JsonModifierDishOld
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.group.Group
import images.ImageNameFormatter

class JsonMyOrderComboItem(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("count") val count: Int? = 0,
    @SerializedName("group_id") val groupId: Long? = null,
    @SerializedName("modifiers") val modifiers: List<JsonModifierDishOld>? = ArrayList(),
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("price") val price: Long? = null,
    @SerializedName("total_price") val totalPrice: Long? = null,
    @SerializedName("groups") val groups: List<JsonComboGroup>? = null,
) : DomainConvertible {

    override fun transform(): GeneralDish {
        // The image name goes through ImageNameFormatter and is not used as is, and a null count
        // becomes 0. A category is built only when group_id is present; it carries just that id,
        // with empty strings and false.
        val dish = GeneralDish(
            _id = LongId(id),
            localId = null,
            _newPublicId = null,
            imageUrl = ImageNameFormatter.format(image),
            price = GeneralPrice(price),
            count = count ?: 0,
            dishCategory = groupId?.let { GeneralDishCategory(it, "", "", false) },
            name = name.orEmpty(),
            comboInDish = null,
            description = "",
            modifierId = null,
            modifierData = null,
            isRecommendedForCart = false,
            isRestricted = false,
            code = "",
            sourceType = null,
            optionType = null,
            size = null,
            weight = null,
            unitValue = null,
            taste = null,
            tasteCount = null,
            nestedCommodityGroups = null,
            _sizeName = null,
            totalPriceInternal = GeneralPrice(totalPrice),
        )
        // selectedModifiers is assigned only for a non-empty list, so a null or empty modifiers
        // list leaves whatever GeneralDish sets on its own. Each modifier is transformed with
        // Group.DEFAULT.
        if (!modifiers.isNullOrEmpty()) {
            dish.selectedModifiers = modifiers.map { it.transform(Group.DEFAULT) }
        }
        return dish
    }
}
