/*
 * Turns a cart item plus its dish loaded from the database into a GeneralDish that carries the
 * cart item's chosen modifiers and its history flag.
 */
package ru.welnonix.domain.mapper

import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.Modifier
import ru.welnonix.domain.model.order.cart.ICartItem

object CartItemToDishMapper {

    fun toDish(cartItem: ICartItem, dishFromDb: IDish): IDish {
        // Each call creates its own generator, and getSelectedModifiers advances it once for each
        // modifier it keeps.
        val selectedModifiers = getSelectedModifiers(cartItem, LocalId.SequentialIdGenerator())

// INFO:   Нужно ли добавлять сюда идентификатор вложенных коммодити продуктовых групп?

        return GeneralDish(
            cartItem = cartItem,
            dish = dishFromDb,
            selectedModifiers = selectedModifiers,
            isFromHistory = cartItem.isFromHistory
        )
    }

    /**
     * Pairs every commodity with its nested group, looks up the commodity's count in the cart by
     * address, and keeps only counts above zero. For example, a group whose commodities have
     * counts 2 and 0 yields one Modifier with count 2.
     */
    private fun getSelectedModifiers(cartItem: ICartItem, generator: LocalId.SequentialIdGenerator): List<IModifier> {
        return cartItem.rootCommodity
                .nestedGroups
                .toList()
                .flatMap { group -> group.commodities.map { group to it } }
                .mapNotNull { (group, commodity) ->
                    val commodityCount = cartItem.getCommodityCount(commodity.address)
                    if (commodityCount > 0) Modifier(commodity, group, commodityCount, generator.next()) else null
                }
    }
}
