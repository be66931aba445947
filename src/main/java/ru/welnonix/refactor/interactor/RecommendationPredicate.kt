/*
 * Accepts a CatalogEntity when its dishId equals any of the given recommended ids, stopping at the
 * first match; an empty id list rejects every entity.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Predicate
import ru.welnonix.data.room_db.menu.dish.entity.CatalogEntity
import ru.welnonix.model.api.api_impl.LongId

internal class RecommendationPredicate(private val longsRecommendations: List<LongId>) : Predicate<CatalogEntity> {

    override fun test(dishEntity: CatalogEntity): Boolean {
        for (id in longsRecommendations) {
            if (id == dishEntity.dishId)
                return true
        }

        return false
    }
}
