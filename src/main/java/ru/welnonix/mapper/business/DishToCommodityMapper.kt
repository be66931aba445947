package ru.welnonix.mapper.business

import io.reactivex.Observable
import ru.welnonix.mapping.commodity.CommodityFactory
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.commodity.Commodity
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.BasketGroup
import ru.welnonix.refactor.tmp.group.CommodityGroup
import ru.welnonix.refactor.tmp.group.IGroup
import ru.welnonix.refactor.tmp.group.NestedGroupImpl
import ru.welnonix.refactor.tmp.order.BasketCommodityItem
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.util.Logger2

/**
 * Builds basket items from dishes of the menu and of past orders.
 */
object DishToCommodityMapper {

    /**
     * One unit of the dish with the modifiers chosen for it.
     */
    @JvmStatic
    fun createFromDish(dish: IDish?): BasketItem {
        val menuDish = requireNotNull(dish) { "dish is null" }
        return createItem(menuDish, 1)
    }

    /**
     * The dishes and combos of a past order, each with the count it was ordered in. A dish that
     * can't be mapped is left out; the rest still come.
     */
    @JvmStatic
    fun getItemsFromOrder(historyOrder: IMyOrder): Observable<BasketItem> {
        val dishes: List<IDish> = historyOrder.dishes.orEmpty() + historyOrder.combos.orEmpty()
        return Observable.fromIterable(dishes)
            .concatMap { dish ->
                try {
                    val item = createItem(dish, dish.count)
                    item.sourceType = SourceType.LAST_ORDER
                    Observable.just(item)
                } catch (e: RuntimeException) {
                    Logger2.e(e)
                    Observable.empty<BasketItem>()
                }
            }
    }

    /**
     * The dish's commodity offers the groups of its modifier data when the dish has them; else
     * (a dish of a past order) a group for each group its chosen modifiers came from.
     */
    private fun createItem(dish: IDish, count: Int): BasketItem {
        val modifiers: List<IModifier> = dish.selectedModifiers.orEmpty().filterNotNull().filter { it.count > 0 }
        val groups: List<CommodityGroup> = dish.nestedCommodityGroups?.takeIf { it.isNotEmpty() }
            ?: groupsOfModifiers(modifiers)
        val commodity = CommodityFactory.createCommodity(dish, groups)
        val item = BasketCommodityItem(commodity, true, count)
        for (modifier in modifiers) {
            findCommodity(commodity, modifier)?.let { item.setCountByPath(it.address, modifier.count) }
        }
        return item
    }

    private fun groupsOfModifiers(modifiers: List<IModifier>): List<CommodityGroup> {
        val groups = LinkedHashMap<Long, NestedGroupImpl>()
        for (modifier in modifiers) {
            val groupId = modifier.historyGroupId ?: 0L
            val group: IGroup = modifier.newBasketGroup ?: BasketGroup(PublicIdImpl(groupId), null)
            val nestedGroup = groups.getOrPut(groupId) { NestedGroupImpl(group) }
            val images = LinkedHashMap<ImageSizeType, String>()
            modifier.getImageUrl(ImageSizeType.MEDIUM_SIZE)?.let { images[ImageSizeType.MEDIUM_SIZE] = it }
            nestedGroup.addCommodity(
                Commodity(
                    group,
                    PublicIdImpl(((modifier.id as? LongId)?.id) ?: 0L),
                    modifier.price,
                    modifier.name,
                    images,
                    modifier.maxCount,
                    null,
                    null,
                    null
                )
            )
        }
        return ArrayList(groups.values)
    }

    private fun findCommodity(commodity: ICommodity, modifier: IModifier): ICommodity? {
        for (group in commodity.nestedGroups.orEmpty()) {
            for (nested in group.getCommodities()) {
                if (nested.publicId.isEqualsToOldIId(modifier.id)) {
                    return nested
                }
            }
        }
        return null
    }
}

/**
 * The dish as a commodity of the basket, with the groups of its modifier data.
 */
fun IDish.toCommodity(): ICommodity = CommodityFactory.createCommodity(this, nestedCommodityGroups)
