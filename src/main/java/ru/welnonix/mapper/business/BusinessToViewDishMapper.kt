package ru.welnonix.mapper.business

import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper

/**
 * Turns basket items into the wrappers the basket screens show: the root dish with the nested
 * dishes chosen for it (modifiers, combo contents), each read at its address in the item.
 */
object BusinessToViewDishMapper {

    @JvmStatic
    fun getBasketUIWrapper(item: BasketItem?): BasketItemWrapper {
        val basketItem = requireNotNull(item) { "basket item not found" }
        return BasketItemWrapper(basketItem.localId, toDish(basketItem, basketItem.commodity), basketItem.getType())
            .apply { price = basketItem.coronasPrice }
    }

    @JvmStatic
    fun getBasketUIWrappers(items: List<BasketItem>): List<BasketItemWrapper> =
        items.map { getBasketUIWrapper(it) }

    /**
     * Only nested commodities chosen in the item (count above zero) become child dishes.
     */
    private fun toDish(item: BasketItem, commodity: ICommodity): BasketDishDTO {
        val dish = BasketDishDTO(item, commodity)
        val children = ArrayList<BasketDishDTO>()
        commodity.nestedGroups?.forEach { group ->
            group.getCommodities().forEach { nested ->
                if (item.getCountByPath(nested.address) > 0) {
                    children.add(toDish(item, nested))
                }
            }
        }
        dish.setChildDishes(children)
        return dish
    }
}
