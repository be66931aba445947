/*
 * Converts a Gson-parsed dish payload, read from snake_case keys, into the domain GeneralDish.
 * transform fills each domain field from the nullable JSON values with defaults, converts the
 * nested combo, and then attaches converted modifiers. The conversion reads only the object's own
 * fields, so it can be called repeatedly.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName
import images.ImageNameFormatter
import app.network.util.DomainConvertible
import ru.welnonix.data.network.model.modifier.JsonModifierDishOld
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.group.Group

@Deprecated("Используй JsonDishV3")
open class JsonDish(
    @SerializedName(value = "id") val id: Long? = null,
    @SerializedName(value = "category_id") val categoryId: Long? = null,
    @SerializedName(value = "code") val code: String? = null,
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "image") val image: String? = null,
    @SerializedName(value = "comment") val comment: String? = null,
    @SerializedName(value = "instruction") val instruction: String? = null,
    @SerializedName(value = "price") val price: Long? = null,
    @SerializedName(value = "total_price") val totalPrice: Long? = null,
    @SerializedName(value = "combo") val combo: JsonComboInDish? = null,
    @SerializedName(value = "description") val description: String? = null,
    @SerializedName(value = "count") val count: Int? = 0,
    @SerializedName(value = "max_count") val maxCount: Int? = 100,
    @SerializedName(value = "combo_modi_id") val modifierId: Long? = null,
    @SerializedName(value = "modifiers") private val modifiers: List<JsonModifierDishOld> = ArrayList(),
    @SerializedName(value = "group_id") val groupId: Long? = null,
    @SerializedName(value = "is_recommendation") private val isRecommendedForCart: Boolean? = null
) : DomainConvertible {

    /**
     * Nulls are replaced field by field. A missing count or max_count becomes 0, not the
     * constructor default of 100. A missing name or description becomes an empty string. A
     * category exists only when group_id is present, and its other values are empty strings and
     * false.
     */
    override fun transform(): GeneralDish {
        // The combo receives the dish code parsed as a number, false, and the instruction. A code
        // of "42" passes 42L, while "A1" or a null code passes 0L.
        return GeneralDish(
            _id = LongId(id),
            localId = null,
            _newPublicId = null,
            imageUrl = ImageNameFormatter.format(image),
            price = GeneralPrice(price),
            count = count ?: 0,
            maxCount = maxCount ?: 0,
            dishCategory = groupId?.let { GeneralDishCategory(it, "", "", false) },
            name = name.orEmpty(),
            comboInDish = combo?.transform(
                Triple(
                    code?.toLongOrNull() ?: 0L,
                    false,
                    instruction.orEmpty()
                )
            ),
            description = description.orEmpty(),
            modifierId = LongId(modifierId),
            modifierData = null,
            code = code,
            isRecommendedForCart = isRecommendedForCart ?: false,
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
            totalPriceInternal = GeneralPrice(totalPrice),
        ).apply {
            // With an empty list, selectedModifiers keeps whatever GeneralDish sets it to;
            // assignment happens inside apply, after construction.
            if (modifiers.isNotEmpty()) {
                // A new generator is created on each call, so local ids restart for every
                // converted dish.
                val idGenerator = LocalId.SequentialIdGenerator()

                // The group's public id comes from group_id when present and otherwise from
                // PublicId's default constructor.
                val modifiersGroup = Group(
                    publicId = groupId?.let { PublicId(it) } ?: PublicId(),
                    localId = idGenerator.next(),
                )

                // Every modifier is converted against this single shared group.
                selectedModifiers = modifiers.map { it.transform(modifiersGroup) }.toMutableList()
            }
        }
    }
}
