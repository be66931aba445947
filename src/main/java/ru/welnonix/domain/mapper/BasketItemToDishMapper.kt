/*
 * Rebuilds a menu dish from an immutable basket item. Each nested commodity of the item's root
 * whose count in the item is above zero becomes a selected modifier. These modifiers are then
 * combined with the dish loaded from the database into a GeneralDish.
 */
package ru.welnonix.domain.mapper

import java.util.ArrayList

import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.Modifier
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem

object BasketItemToDishMapper {
    private fun getSelectedModifiers(
        basketImmutableItem: IBasketImmutableItem,
        localIdGenerator: LocalId.SequentialIdGenerator
    ): List<IModifier> {
        val modifierList = ArrayList<IModifier>()
        val root = basketImmutableItem.getRootCommodity()
        for (nestedGroup in root.nestedGroups) {
            for (nestedCommodity in nestedGroup.commodities) {
                val count = basketImmutableItem.getCommodityCount(nestedCommodity.address)
                // A zero count means not selected; for example, counts 2, 0 and 1 across three
                // commodities yield two modifiers.
                if (count > 0) {
                    modifierList.add(Modifier(nestedCommodity, nestedGroup, count, localIdGenerator.next()))
                }
            }
        }
        return modifierList
    }

    fun toDish(basketItem: IBasketImmutableItem, dishFromDb: IDish): IDish {
        // A new generator is created for each call and is used only for this dish's modifiers.
        val localIdGenerator = LocalId.SequentialIdGenerator()
        val selectedModifiers = getSelectedModifiers(basketItem, localIdGenerator)
        return GeneralDish(basketItem, dishFromDb, selectedModifiers, basketItem.isFromHistory)
    }
}
