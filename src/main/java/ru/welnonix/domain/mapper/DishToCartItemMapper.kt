/*
 * Builds cart items from three sources: a catalog dish with its chosen modifiers, an assembled
 * coupon with one chosen dish per group, and the dishes and combos of a past order. Each path
 * first builds a commodity tree of a root commodity, nested groups and child commodities, then
 * wraps it in a CartItem and records the choices by calling incrementByAddress with an address and
 * a count. The coupon path builds the full tree of every offered dish and modifier first and only
 * then marks the selected ones. It throws IllegalStateException when a selection cannot be found
 * in that tree. The history path runs inside an Observable that logs any error and emits no items
 * instead.
 */
package ru.welnonix.domain.mapper

import io.reactivex.Observable
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.commodity.Commodity
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.Group
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.group.NestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierGroup
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.cart.CartItem
import ru.welnonix.domain.model.order.cart.CartItemAuxProperty
import ru.welnonix.domain.model.order.cart.ICartItem

object DishToCartItemMapper {

    /**
     * Each coupon group has exactly one selected dish, so that dish's address is incremented by
     * one.
     */
    private const val SELECTED_DISH_IN_GROUP_COUNT = 1
    /**
     * Coupon groups are built with both limits equal to one, so a group allows a single choice.
     */
    private const val GROUP_DISH_MIN_LIMIT = 1
    private const val GROUP_DISH_MAX_LIMIT = 1

    /**
     * Only an ICatalogDish supplies modifierId, taste and selected modifiers. Any other dish, or
     * null, gives an item holding just the root commodity from DishToCommodityMapper. The caller
     * receives copy(false) of the built item, not the item itself.
     */
    fun convertAdaptedDishToCartItem(dish: IDish?, upsaleParentCode: String?): ICartItem {
        val rootDishCommodity = DishToCommodityMapper.getCommodity(dish, Group.DEFAULT)
        val modifierId = if (dish is ICatalogDish) dish.modifierId else null
        val taste = if (dish is ICatalogDish) dish.taste else null
        val cartItem = CartItem(rootDishCommodity, true, modifierId, taste, 0)

        val selectedModifiers: List<IModifier> =
            if (dish is ICatalogDish) dish.selectedModifiers?.filterNotNull() ?: emptyList()
            else emptyList()

        if (selectedModifiers.isNotEmpty()) {
            for (modifier in selectedModifiers) {
                // A modifier whose id is not a LongId is skipped without error. Otherwise its
                // address is made from its newCartGroup and its long id.
                if (modifier.id is LongId) {
                    cartItem.incrementByAddress(
                        Address(
                            modifier.newCartGroup,
                            PublicId((modifier.id as LongId).id)
                        ),
                        modifier.getCount()
                    )
                }
            }
        }
        cartItem.sourceType = dish?.sourceType
        // A null upsale code leaves the field as the CartItem constructor set it.
        if (upsaleParentCode != null) cartItem.upsaleParentCode = upsaleParentCode

        return cartItem.copy(false)
    }

    /**
     * Builds the full coupon tree, attaches the unique coupon id as an aux property, then marks
     * the selected dishes and modifiers. It throws when the root dish id is not a Long or when a
     * selection has no matching commodity.
     */
    @Throws(IllegalStateException::class)
    fun getCartItemFromCoupon(coupon: CouponAssemblyContent): ICartItem {
        val commodity = getCommodity(coupon)
        val modifierId =
            if (coupon.rootDish is ICatalogDish) (coupon.rootDish as ICatalogDish).modifierId else null
        val cartItem = CartItem(commodity, true, modifierId, null, 1)
        cartItem.setAuxProperty(getCartItemAuxProperty(coupon.rootDish))

        val filledCoupon: ICartItem = setSelectedDishesInCoupon(cartItem, coupon)

        return filledCoupon
    }

    fun getCartItemsFromHistory(order: IMyOrder): Observable<ICartItem> {
        // The list is created once per call, outside the map lambda, and filled inside it.
        val ships: MutableList<ICartItem> = ArrayList()
        // Any exception thrown inside map is logged and replaced by an empty list. The items are
        // flattened only after the whole list is built, so a failure part-way emits none of them.
        return Observable.just(order)
            .map<List<ICartItem>> {
                for (dish in it.dishes) {
                    // Each history dish gets its own id generator and count map, so local ids
                    // restart for every cart item.
                    val idGenerator = LocalId.SequentialIdGenerator()
                    val privateCount: MutableMap<IAddress, Int> = HashMap()
                    val dishCommodity = DishToCommodityMapper.generateCommodityFromDishWithModifiers(
                        Group.DEFAULT, dish, idGenerator, privateCount
                    )

                    val taste = if (dish is ICatalogDish) dish.taste else null
                    val modifierId = if (dish is ICatalogDish) dish.modifierId else null
                    val item = CartItem(dishCommodity, true, modifierId, taste, 0)
                    item.isFromHistory = true
                    for ((key, value) in privateCount) {
                        item.incrementByAddress(key, value)
                    }
                    ships.add(item)
                }
                // For a combo, the root commodity's address gets combo.count, and each dish in the
                // combo becomes its own NestedGroup holding that dish's commodity.
                for (combo in it.combos) {
                    val idGenerator = LocalId.SequentialIdGenerator()
                    val privateCount: MutableMap<IAddress, Int> = HashMap()

                    val dishCommodity = DishToCommodityMapper.getCommodity(combo)
                    val address = dishCommodity.address
                    if (address != null) {
                        privateCount[address] = combo.count
                    }
                    if (combo.dishes.isNotEmpty()) {
                        val groups: MutableList<NestedGroup> =
                            ArrayList()
                        for (nestedDish in combo.dishes) {
                            val id =
                                if (nestedDish is ICatalogDish) nestedDish.dishCategory?.id ?: 0L else 0L
                            val group = NestedGroup(PublicId(id), idGenerator.next())
                            group.addCommodity(
                                DishToCommodityMapper.generateCommodityFromDishWithModifiers(
                                    group, nestedDish, idGenerator, privateCount
                                )
                            )
                            groups.add(group)
                        }
                        for (group in groups) {
                            dishCommodity.addNestedGroup(group)
                        }
                    }

                    val item = CartItem(dishCommodity, true, null, null, 0)
                    item.isFromHistory = true
                    // Only combo items are tagged LAST_ORDER. Plain history dishes keep the source
                    // type the constructor gives them.
                    item.sourceType = SourceType.LAST_ORDER
                    for ((key, value) in privateCount) {
                        item.incrementByAddress(key, value)
                    }
                    ships.add(item)
                }
                ships
            }
            .doOnError { throwable -> Logger.e("History processing error: ", throwable) }
            .onErrorReturnItem(emptyList())
            .flatMapIterable { l: List<ICartItem> -> l }
    }

    /**
     * For each coupon group, this finds the cart's nested group whose publicId equals the group
     * id, then the commodity in it matching the selected dish's newPublicId. It adds one to that
     * commodity and applies the dish's chosen modifiers. Both lookups throw when they find
     * nothing, and the result is copy() of the item.
     */
    private fun setSelectedDishesInCoupon(
        cartItem: ICartItem,
        coupon: CouponAssemblyContent
    ): ICartItem {
        for (group in coupon.groups) {
            var targetCartGroup: INestedGroup? = null
            for (cartGroup in cartItem.rootCommodity.nestedGroups) {
                if (cartGroup.publicId == PublicId(group.id)) {
                    targetCartGroup = cartGroup
                    break
                }
            }
            if (targetCartGroup == null) {
                throw IllegalStateException(
                    "Can't find commodity for selected dish "
                            + group.selectedDish.newPublicId + " " + group.selectedDish.name
                )
            }
            // The safe call treats a group with null commodities the same as no match, which leads
            // to the throw below.
            val dishCommodity: ICommodity? =
                targetCartGroup.commodities?.find { it.publicId == group.selectedDish.newPublicId }
            if (dishCommodity == null) {
                throw IllegalStateException(
                    "Can't find commodity for selected dish "
                            + group.selectedDish.newPublicId + " " + group.selectedDish.name
                )
            }
            cartItem.incrementByAddress(dishCommodity.address, SELECTED_DISH_IN_GROUP_COUNT)
            val modifiers: List<IModifier> =
                (group.selectedDish as? ICatalogDish)?.selectedModifiers?.filterNotNull() ?: emptyList()
            setSelectedModifiersForDish(cartItem, modifiers, dishCommodity)
        }

        return cartItem.copy()
    }

    /**
     * For each modifier, this searches the commodities of all of the dish's nested groups for one
     * whose publicId isEqualsToOldIId the modifier id, and throws if none matches. The address it
     * increments uses the nested group whose long publicId equals the modifier's historyGroupId.
     */
    private fun setSelectedModifiersForDish(
        cartItem: ICartItem,
        modifiers: List<IModifier>,
        dishCommodity: ICommodity
    ) {
        for (modifier in modifiers) {
            val dishModifiersCommodityGroupList: List<INestedGroup> =
                dishCommodity.nestedGroups
            val modifiersCommodityList: MutableList<ICommodity> = ArrayList()
            for (dishModifiersCommodityGroup in dishModifiersCommodityGroupList) {
                modifiersCommodityList.addAll(dishModifiersCommodityGroup.commodities)
            }
            val dishModifiersCommodity: ICommodity =
                modifiersCommodityList.stream()
                    .filter { commodity: ICommodity ->
                        commodity.publicId.isEqualsToOldIId(
                            modifier.id
                        )
                    }
                    .findFirst()
                    .orElse(null)
                    ?: throw IllegalStateException("Can't find commodity for selected modifier")

            var modifierGroup: INestedGroup? = null
            run {
                var i: Int = 0
                while (i < dishCommodity.nestedGroups.size) {
                    val nestedGroup: INestedGroup = dishCommodity.nestedGroups[i]
                    // The group is matched by converting its publicId to a long and comparing it
                    // with historyGroupId.
                    if (nestedGroup.publicId.toLong() == modifier.historyGroupId) {
                        modifierGroup = nestedGroup
                        break
                    }
                    i++
                }
            }

            // The cast throws ClassCastException for a modifier whose id is not a LongId, unlike
            // the silent skip in convertAdaptedDishToCartItem.
            cartItem.incrementByAddress(
                Address(
                    modifierGroup,
                    PublicId((modifier.id as LongId).id)
                ), modifier.getCount()
            )
        }
    }

    /**
     * The root commodity takes its id from the root dish's publicId, which must hold a Long, and
     * its price from couponBasePrice. One generator is shared by every nested group, so local ids
     * are unique across the whole coupon tree.
     */
    private fun getCommodity(coupon: CouponAssemblyContent): ICommodity {
        val idGenerator = LocalId.SequentialIdGenerator()
        var comboIdValue = coupon.rootDish.publicId.value as? Long
            ?: throw IllegalStateException("Unknown id of coupon")
        val commodity: ICommodity = Commodity(
            Group.DEFAULT,
            PublicId(comboIdValue),
            GeneralPrice(coupon.couponBasePrice),
            coupon.rootDish.name,
            coupon.rootDish.imageUrl,
            coupon.rootDish.maxCount,
            coupon.comboId,
            coupon.rootDish.code,
            null,
            emptyList()
        )

        // Each group receives the root's path, so its commodities record their chain of parents.
        for (group in coupon.groups) {
            commodity.addNestedGroup(
                createNestedGroupWithAllChild(
                    group, idGenerator, commodity.path
                )
            )
        }

        return commodity
    }

    /**
     * For each offered dish, this builds a commodity. For a catalog dish with modifierData, it
     * adds one nested group per modifier group, each holding every modifier of that group. Each
     * modifier group takes the next local id from the shared generator, and its commodities take
     * the dish commodity's path as their parent chain.
     */
    private fun createNestedGroupWithAllChild(
        group: CouponAssemblyGroup,
        idGenerator: LocalId.SequentialIdGenerator,
        path: List<Pair<IGroup, IPublicId>>
    ): NestedGroup {
        val commodityGroup = getNestedGroupFromCouponGroup(group, idGenerator)
        for (dish in group.dishes) {
            val dishCommodity = getNestedDishCommodity(commodityGroup, dish, path)
            val modifierData = if (dish is ICatalogDish) dish.modifierData else null
            if (modifierData != null) {
                for (modifierGroup in modifierData.allModifierGroupList ?: listOf()) {
                    val localId = idGenerator.next()
                    val modifierCommodityGroup = getNestedGroupFromModifierGroup(modifierGroup, localId)
                    for (modifierDish in modifierGroup.dishes) {
                        modifierCommodityGroup.addCommodity(
                            getNestedModifierCommodity(
                                modifierCommodityGroup, modifierDish, dishCommodity.path
                            )
                        )
                    }
                    dishCommodity.addNestedGroup(modifierCommodityGroup)
                }
            }
            commodityGroup.addCommodity(dishCommodity)
            // Nested commodity groups of the dish are read but not mapped
            dish.nestedCommodityGroups
        }

        return commodityGroup
    }

    private fun getNestedGroupFromCouponGroup(
        group: CouponAssemblyGroup,
        idGenerator: LocalId.SequentialIdGenerator
    ): NestedGroup {
        // The type is mapped from the coupon group's groupType, and the limits are fixed at one.
        return NestedGroup(
            PublicId(group.id),
            idGenerator.next(),
            group.name,
            group.imageUrl,
            GROUP_DISH_MIN_LIMIT,
            GROUP_DISH_MAX_LIMIT,
            CommodityGroupType.getType(group.groupType)
        )
    }

    /**
     * The hard cast to Long throws ClassCastException when the modifier group id holds another
     * type. The limits and type come from the modifier group itself.
     */
    private fun getNestedGroupFromModifierGroup(group: IModifierGroup, localId: LocalId): NestedGroup {
        return NestedGroup(
            PublicId((group.getId().value) as Long),
            localId,
            group.getName(),
            null,
            group.minLimit,
            group.maxLimit,
            ModifierGroup.ModifierType.toNewModifierType(group.getType())
        )
    }

    /**
     * A coupon dish uses its uniquePrivateId. Any other root dish uses the string form of its
     * publicId.
     */
    private fun getCartItemAuxProperty(rootDish: IDish): CartItemAuxProperty {
        val auxProperty = CartItemAuxProperty()
        auxProperty.uniqueCouponId =
            if (rootDish is ICouponDish)
                (rootDish as ICouponDish).uniquePrivateId
            else rootDish.publicId.toString()
        return auxProperty
    }

    /**
     * This throws IllegalStateException when the dish id is not a Long. Only dish commodities
     * carry couponCode; modifier commodities are built without it.
     */
    private fun getNestedDishCommodity(
        commodityGroup: IGroup,
        dish: IDish,
        pathToParent: List<Pair<IGroup, IPublicId>>
    ): ICommodity {
        val idValue = (dish.publicId.value) as? Long
        if (idValue == null) {
            throw IllegalStateException("Unable map dish ${dish.publicId.value} ${dish.name} to commodity")
        }
        return Commodity(
            commodityGroup, PublicId(idValue),
            dish.price, dish.name, dish.imageUrl,
            dish.maxCount, pathToParent = pathToParent, couponCode = dish.code
        )
    }

    /**
     * This throws IllegalStateException when the modifier id is not a Long. The modifier's own
     * price, name, image and max count are copied onto the commodity.
     */
    private fun getNestedModifierCommodity(
        commodityGroup: IGroup,
        modifierDish: IModifier,
        pathToParent: List<Pair<IGroup, IPublicId>>
    ): ICommodity {
        val idValue = (modifierDish.id.value) as? Long
        if (idValue == null) {
            throw IllegalStateException("Unable map modifier ${modifierDish.id.value} ${modifierDish.name} to commodity")
        }
        return Commodity(
            commodityGroup, PublicId(idValue),
            modifierDish.price, modifierDish.name,
            modifierDish.imageUrl, modifierDish.maxCount,
            pathToParent = pathToParent
        )
    }
}
