/*
 * Joins an editable basket item and its optional menu dish into one Pair, which is the
 * single-argument input shape that CollectImmutableClone consumes.
 */
package ru.welnonix.domain.interactor.basket

import java.util.Optional

import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.basket.IBasketEditableItem

object PairItemWithDish : (IBasketEditableItem, Optional<IDish>) -> Pair<IBasketEditableItem, Optional<IDish>> {
    override fun invoke(
        instance: IBasketEditableItem,
        optional: Optional<IDish>
    ): Pair<IBasketEditableItem, Optional<IDish>> =
        Pair(instance, optional)
}
