/*
 * Builds an immutable basket item from a stored dish entity, using AnalyticsTracker's mapping of
 * it and keeping the entity's modifier id.
 */
package ru.welnonix.domain.interactor.basket

import analytics.AnalyticsTracker
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.domain.model.order.basket.BasketImmutableItem

object DishEntityToBasketItem : (DishEntity) -> BasketImmutableItem {
    override fun invoke(entity: DishEntity): BasketImmutableItem =
        BasketImmutableItem(AnalyticsTracker.mapDishEntity(entity), true, entity.modifierId)
}
