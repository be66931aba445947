/*
 * Turns menu dishes, combos, stored dish rows and selected modifiers into Commodity objects. The
 * main entry point, generateCommodityFromDishWithModifiers, builds the dish commodity, then sorts
 * its selected modifiers into NestedGroups keyed by history group id. It builds a modifier
 * commodity inside each group and attaches the groups to the dish commodity. Along the way it
 * writes item counts into the caller's map, keyed by address. The other getCommodity overloads
 * each build one Commodity from a single source and copy that source's nested groups onto it.
 */
package ru.welnonix.domain.mapper

import androidx.compose.runtime.internal.StabilityInferred
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCombo
import ru.welnonix.domain.model.menu.commodity.Commodity
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.menu.group.Group
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.group.NestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier

@StabilityInferred(parameters = 1)
object DishToCommodityMapper {

    /**
     * The caller owns the generator and countMap. This call takes one generator id per distinct
     * history group and overwrites countMap entries whose address already exists. Commodities with
     * a null address are not counted.
     */
    fun generateCommodityFromDishWithModifiers(
        parentGroup: IGroup,
        dish: IDish,
        generator: LocalId.SequentialIdGenerator,
        countMap: MutableMap<IAddress, Int>
    ): ICommodity {
        val commodity = getCommodity(dish, parentGroup)
        commodity.address?.let { address ->
            countMap[address] = dish.count
        }

        // Only catalog dishes carry selected modifiers; any other dish yields just the base
        // commodity.
        val selectedModifiers = (dish as? ICatalogDish)?.selectedModifiers ?: emptyList()
        val groupScope: MutableMap<Long, NestedGroup> = HashMap()

        // Modifiers are grouped into nested groups by their history group id (0 when absent)
        for (modifier in selectedModifiers) {
            val historyGroupId = modifier?.historyGroupId ?: 0L
            // One NestedGroup per distinct id: modifiers with history ids 5, 5 and 7 give two
            // groups and consume two generator ids.
            val modifierGroup = if (groupScope.containsKey(historyGroupId)) {
                groupScope[historyGroupId]!!
            } else {
                val newModifierGroup = NestedGroup(
                    publicId = PublicId(historyGroupId),
                    localId = generator.next()
                )
                groupScope[historyGroupId] = newModifierGroup
                newModifierGroup
            }

            // The parent Group copies the bucket's publicId, localId and type, so the modifier
            // commodity refers to the bucket it is added to.
            val modifierCommodity = getCommodity(
                modifier = modifier,
                parentGroup = Group(
                    modifierGroup.publicId,
                    modifierGroup.localId,
                    type = modifierGroup.type
                ),
            )
            // A count is recorded only for a non-null modifier whose commodity has an address.
            if (modifier != null) {
                modifierCommodity.address?.let { address ->
                    countMap[address] = modifier.count
                }
            }
            modifierGroup.addCommodity(modifierCommodity)
        }
        // Groups are attached only after all modifiers are placed. HashMap iteration means their
        // order need not follow selection order.
        for (modifierGroup in groupScope.values) {
            commodity.addNestedGroup(
                modifierGroup,
            )
        }
        return commodity
    }

    /**
     * The dish's own nested groups are copied first. A non-empty nestedGroups list then replaces
     * them, while null or empty keeps the dish's groups.
     */
    fun getCommodity(dish: IDish, nestedGroups: List<INestedGroup>?): ICommodity =
        getCommodity(dish, Group.DEFAULT).apply {
            if (!nestedGroups.isNullOrEmpty()) {
                replaceNestedGroups(nestedGroups)
            }
        }

    /**
     * Throws IllegalStateException naming the entity id and name when price is null. A null name
     * becomes an empty string, and code fills both the coupon and dish code.
     */
    fun getCommodity(entity: DishEntity): ICommodity = Commodity(
        parentGroup = Group.DEFAULT,
        publicId = PublicId(entity.id),
        price = GeneralPrice(
            checkNotNull(entity.price) {
                "Поле price пусто для блюда ${entity.id} ${entity.name}"
            }
        ),
        name = entity.name.orEmpty(),
        imageName = entity.imageName,
        maxCount = entity.maxCount,
        comboId = null,
        couponCode = entity.code,
        dishCode = entity.code,
        emptyList()
    )

    /**
     * The dish must be non-null and its publicId a LongId; otherwise the as-cast throws
     * ClassCastException. After the cast, dish is treated as non-null.
     */
    fun getCommodity(
        dish: IDish?,
        parentGroup: IGroup,
    ): ICommodity {
        val dishCommodity = Commodity(
            parentGroup = parentGroup,
            publicId = PublicId((dish?.publicId as LongId).id),
            price = GeneralPrice(dish.price),
            name = dish.name,
            imageName = dish.imageUrl,
            maxCount = dish.maxCount,
            comboId = null,
            couponCode = dish.code,
            dishCode = dish.code,
            emptyList()
        )
        dish.nestedCommodityGroups?.let { nestedGroups ->
            if (nestedGroups.isNotEmpty()) {
                for (group: INestedGroup in nestedGroups) {
                    dishCommodity.addNestedGroup(group)
                }
            }
        }
        return dishCommodity
    }

    /**
     * The public id comes from parentDishId, and comboBasePrice is used unchanged. comboId is kept
     * only when its value is a Long, otherwise it is null.
     */
    fun getCommodity(dish: IDishCombo): ICommodity {
        val dishCommodity = Commodity(
            parentGroup = Group.DEFAULT,
            publicId = PublicId(dish.parentDishId.toLong()),
            price = dish.comboBasePrice,
            name = dish.name,
            imageName = dish.imageUrl,
            maxCount = dish.maxCount,
            comboId = dish.comboId.value as? Long,
            couponCode = dish.code,
            dishCode = dish.code,
            emptyList()
        )
        dish.nestedCommodityGroups?.let { nestedGroups ->
            if (nestedGroups.isNotEmpty()) {
                for (group: INestedGroup in nestedGroups) {
                    dishCommodity.addNestedGroup(group)
                }
            }
        }
        return dishCommodity
    }

    /**
     * The modifier's id must be a LongId, or the cast throws. Modifiers get no coupon or dish
     * code.
     */
    private fun getCommodity(
        modifier: IModifier?,
        parentGroup: IGroup,
    ): ICommodity {
        return Commodity(
            parentGroup = parentGroup,
            publicId = PublicId((modifier?.id as LongId).id),
            price = GeneralPrice(modifier.price),
            name = modifier.name,
            imageName = modifier.imageUrl,
            maxCount = modifier.maxCount,
            comboId = null,
            couponCode = null,
            dishCode = null,
            emptyList()
        )
    }
}
