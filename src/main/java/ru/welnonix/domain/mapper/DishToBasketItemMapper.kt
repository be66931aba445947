/*
 * Builds a coupon basket item from coupon assembly content. getBasketItemFromCoupon first builds a
 * root commodity tree: the coupon groups hold their dishes as commodities, with each dish's
 * modifier groups nested below it. That tree is wrapped in an editable item that gets its aux
 * property and the COUPON type. Then each group's selected dish and modifiers are counted into it,
 * and an immutable clone is returned. Every local id in one tree comes from a single generator,
 * and any lookup that finds no commodity throws IllegalStateException.
 */
package ru.welnonix.domain.mapper

import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.commodity.Commodity
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.Group
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.NestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierGroup
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.domain.model.order.basket.BasketEditableItem
import ru.welnonix.domain.model.order.basket.BasketItemAuxProperty
import ru.welnonix.domain.model.order.basket.IBasketEditableItem
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem
import ru.welnonix.domain.model.order.basket.IBasketItem

object DishToBasketItemMapper {
    /**
     * Each coupon group allows exactly one dish, with min and max limits of 1, and the chosen dish
     * is counted once.
     */
    private const val GROUP_DISH_MIN_LIMIT: Int = 1
    private const val GROUP_DISH_MAX_LIMIT: Int = 1
    private const val SELECTED_DISH_IN_GROUP_COUNT: Int = 1

    /**
     * Adds each selected modifier's count at the address of its commodity. The commodity is
     * searched across all nested groups of the dish by old-style id, and the group is matched
     * separately by comparing historyGroupId to the group's public id as a Long.
     */
    private fun setSelectedModifiersForDish(
        basketItem: IBasketEditableItem,
        selectedModifiers: List<IModifier>,
        dishCommodity: ICommodity
    ) {
        for (item in selectedModifiers) {
            val modifierCommodity = dishCommodity.nestedGroups
                .map { it.commodities }
                .flatten()
                .find { it.publicId.isEqualsToOldIId(item.id) }
                ?: throw IllegalStateException("Can't find commodity for selected modifier")

            val modifierGroup = dishCommodity.nestedGroups
                .find { it.publicId.toLong() == item.historyGroupId }

            basketItem.incrementByAddress(
                Address(modifierGroup, PublicId((item.id as LongId).id)),
                item.count
            )
        }
    }

    /**
     * For each coupon group, finds the root's nested group by public id and the selected dish
     * inside it by newPublicId. It counts that dish once, then applies its modifiers, and finally
     * returns an immutable clone carrying all the selections.
     */
    private fun setSelectedDishesInCoupon(
        basketItem: IBasketEditableItem,
        coupon: CouponAssemblyContent
    ): IBasketImmutableItem {
        for (couponGroupDish in coupon.groups) {
            val dishGroup = basketItem.rootCommodity.nestedGroups
                .find { it.publicId == PublicId(couponGroupDish.id) }

            val dishCommodity = dishGroup?.commodities
                ?.find { it.publicId == couponGroupDish.selectedDish.newPublicId }
                ?: throw IllegalStateException("Can't find commodity for selected dish")

            basketItem.incrementByAddress(dishCommodity.address, SELECTED_DISH_IN_GROUP_COUNT)
            setSelectedModifiersForDish(basketItem, couponGroupDish.selectedDish.selectedModifiers, dishCommodity)
        }
        return basketItem.getImmutableClone()
    }

    /**
     * The root commodity's id is the root dish's public id, which must be a Long, and its price is
     * the coupon base price; a null name becomes an empty string. Each coupon group is then added
     * below it, built with the root's path.
     */
    private fun getCommodity(coupon: CouponAssemblyContent): ICommodity {
        val localIdGenerator = LocalId.SequentialIdGenerator()

        val comboId = coupon.rootDish.publicId.value as? Long
            ?: throw IllegalStateException("Unknown id of coupon")

        val mainCommodity = Commodity(
            Group.DEFAULT,
            PublicId(comboId),
            GeneralPrice(coupon.couponBasePrice),
            coupon.rootDish.name ?: "",
            coupon.rootDish.imageUrl,
            coupon.rootDish.maxCount,
            null,
            coupon.comboId,
            coupon.rootDish.code,
            null
        )
        for (group in coupon.groups) {
            mainCommodity
                .addNestedGroup(createNestedGroupWithAllChild(group, localIdGenerator, mainCommodity.path))
        }
        return mainCommodity
    }

    /**
     * Copies a modifier group's name and limits into a nested group with an empty image and
     * converts its type; an id value that is not a Long fails the cast.
     */
    private fun getNestedGroupFromModifierGroup(group: IModifierGroup, localId: ILocalId): NestedGroup =
        NestedGroup(
            PublicId(group.id.value as Long),
            localId,
            group.name,
            group.minLimit,
            group.maxLimit,
            ""
        ).apply {
            type = ModifierGroup.ModifierType.toNewModifierType(group.type)
        }

    /**
     * Both nested-commodity builders take the owning group and the parent path, and they throw
     * IllegalStateException when the source id is not a Long; the modifier version passes null for
     * the code.
     */
    private fun getNestedDishCommodity(
        group: IGroup,
        dish: IDish,
        pathToParent: List<Pair<IGroup, IPublicId>>
    ): Commodity =
        Commodity(
            group,
            PublicId(dish.publicId.value as? Long
                ?: throw IllegalStateException("Unable map dish to commodity - id is not Long")),
            dish.price,
            dish.name,
            dish.imageUrl,
            dish.maxCount,
            pathToParent,
            dish.code
        )

    private fun getNestedModifierCommodity(
        group: IGroup,
        modifier: IModifier,
        pathToParent: List<Pair<IGroup, IPublicId>>
    ): Commodity =
        Commodity(
            group,
            PublicId(modifier.id.value as? Long
                ?: throw IllegalStateException("Unable map dish to commodity - id is not Long")),
            modifier.price,
            modifier.name,
            modifier.imageUrl,
            modifier.maxCount,
            pathToParent,
            null
        )

    /**
     * Coupon groups take their limits from the constants, so each group allows exactly one dish,
     * and each takes the next local id from the shared generator.
     */
    private fun getNestedGroupFromCouponGroup(
        group: CouponAssemblyGroup,
        idGenerator: LocalId.SequentialIdGenerator
    ): NestedGroup =
        NestedGroup(
            PublicId(group.id),
            idGenerator.next(),
            group.name,
            GROUP_DISH_MIN_LIMIT,
            GROUP_DISH_MAX_LIMIT,
            group.imageUrl
        ).apply {
            type = CommodityGroupType.getType(group.groupType)
        }

    /**
     * Builds the subtree for one coupon group. Each dish becomes a commodity under the group, and
     * when the dish has modifier data, each of its modifier groups becomes a nested group under
     * that dish, whose commodities take the dish commodity's path as their parent path. Ids are
     * drawn in order: the group first, then each modifier group.
     */
    private fun createNestedGroupWithAllChild(
        group: CouponAssemblyGroup,
        idGenerator: LocalId.SequentialIdGenerator,
        path: List<Pair<IGroup, IPublicId>>
    ): NestedGroup {
        val nestedGroup = getNestedGroupFromCouponGroup(group, idGenerator)
        for (dish in group.dishes) {
            val nestedDishCommodity = getNestedDishCommodity(nestedGroup, dish, path)
            val allModifierGroupList = dish.modifierData?.allModifierGroupList
            if (allModifierGroupList != null) {
                for (commodityGroup in allModifierGroupList) {
                    val newLocalId = idGenerator.next()
                    val modifierNestedGroup = getNestedGroupFromModifierGroup(commodityGroup, newLocalId)
                    for (modifier in commodityGroup.dishes) {
                        modifierNestedGroup
                            .addCommodity(getNestedModifierCommodity(modifierNestedGroup, modifier, nestedDishCommodity.path))
                    }
                    nestedDishCommodity.addNestedGroup(modifierNestedGroup)
                }
            }
            nestedGroup.addCommodity(nestedDishCommodity)
            dish.getNestedCommodityGroups()
        }
        return nestedGroup
    }

    /**
     * Coupon dishes use their unique private id; any other dish uses its public id as a string.
     */
    private fun getBasketItemAuxProperty(rootDish: IDish): BasketItemAuxProperty =
        BasketItemAuxProperty().apply {
            if (rootDish is ICouponDish) {
                uniqueCouponId = rootDish.getUniquePrivateId()
            } else {
                uniqueCouponId = rootDish.publicId.toString()
            }
        }

    /**
     * The order matters here. The commodity tree must exist before the item can hold it, and the
     * selections come last because they end by taking the immutable clone after the aux property
     * and type are set.
     */
    @Throws(IllegalStateException::class)
    fun getBasketItemFromCoupon(coupon: CouponAssemblyContent): IBasketImmutableItem {
        val mainCommodity = getCommodity(coupon)
        val orderItem = BasketEditableItem(mainCommodity, true, 1, coupon.rootDish.modifierId)
        orderItem.setAuxProperty(getBasketItemAuxProperty(coupon.rootDish))
        val type = IBasketItem.OrderItemType.COUPON
        orderItem.setItemType(type)
        orderItem.setItemTypeManually(type)
        return setSelectedDishesInCoupon(orderItem, coupon)
    }
}
