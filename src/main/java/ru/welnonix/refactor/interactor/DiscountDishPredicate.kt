/*
 * RxJava filter that keeps a CatalogEntity only when its dishId equals the LongId given at
 * construction.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Predicate
import ru.welnonix.data.room_db.menu.dish.entity.CatalogEntity
import ru.welnonix.model.api.api_impl.LongId

internal class DiscountDishPredicate(private val dishId: LongId) : Predicate<CatalogEntity> {

    override fun test(dishEntity: CatalogEntity): Boolean = dishId == dishEntity.dishId
}
