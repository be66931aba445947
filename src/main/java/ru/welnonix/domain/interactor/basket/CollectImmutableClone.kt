/*
 * Turns one edited basket item and its optional dish into an immutable clone appended to a shared
 * history list. The list is returned after every call, so it grows across calls.
 */
package ru.welnonix.domain.interactor.basket

import java.util.Optional

import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.basket.IBasketEditableItem
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem

class CollectImmutableClone(
    private val allHistoryItems: MutableList<IBasketImmutableItem>
) : (Pair<IBasketEditableItem, Optional<IDish>>) -> List<IBasketImmutableItem> {
    override fun invoke(itemAndDish: Pair<IBasketEditableItem, Optional<IDish>>): List<IBasketImmutableItem> {
        val instance = itemAndDish.first
        val optional = itemAndDish.second
        // An absent dish leaves the item's modifier id as it was.
        if (optional.isPresent && (optional.get()).modifierId == null) instance.setModifierId(null)
        allHistoryItems.add(instance.getImmutableClone())
        return allHistoryItems
    }
}
