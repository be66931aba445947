/*
 * Maps a modifier group and its dishes from JSON into a domain ModifierGroup. transform builds one
 * Group and works out the old modifier type once. It then hands both, with the raw type code, to
 * each dish through a TransformModifierDependency.
 */
package ru.welnonix.data.network.model.modifier

import com.google.gson.annotations.SerializedName

import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.Group
import ru.welnonix.domain.model.menu.modifier.ModifierGroup
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType

class JsonModifierGroup(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("max_limit") val maxLimit: Int? = 0,
    @SerializedName("min_limit") val minLimit: Int? = 0,
    @SerializedName("default_dish_id") val defaultDishId: Long? = null,
    @SerializedName("dishes") val dishes: List<JsonModifierDish>? = null,
    @SerializedName("type") val type: Int? = 0
) {
    /**
     * A null localId gets a fresh LocalId(). A null id gives PublicId 0, while LongId(id) still
     * receives the null.
     */
    fun transform(localId: LocalId?): ModifierGroup {
        val modifierGroupId = LongId(id)
        val group = Group(PublicId(id ?: 0L), localId ?: LocalId())

        // A null type is read as 0, matching the type passed to each dish below.
        val oldType = CommodityGroupType.getType(type ?: 0).toOldModifierType()
        return ModifierGroup(
            modifierGroupId,
            LongId(defaultDishId),
            name,
            maxLimit ?: 0,
            minLimit ?: 0,
            dishes?.map {
                // Only limited groups of the OTHER type link their dishes back to this group
                val parentId =
                    if (oldType == ModifierType.OTHER && (maxLimit ?: 0) > 0) modifierGroupId else null
                // All dishes share the same Group instance, and a null dishes list yields an empty
                // list. For example, OTHER with maxLimit 3 gives every dish this group's LongId,
                // while maxLimit 0 or null gives null.
                it.transform(
                    TransformModifierDependency(
                        newCartGroup = group,
                        type = type ?: 0,
                        parentGroupId = parentId
                    )
                )
            }.orEmpty(),
            oldType,
            group
        )
    }
}
