/*
 * Passes a list of persistent catalog entities through an RxJava chain, returning the same list it
 * was given.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity

internal object RecommendationListIdentity : Function<List<CatalogEntity>?, List<CatalogEntity>?> {
    override fun apply(dishEntities: List<CatalogEntity>): List<CatalogEntity>? {
        return dishEntities
    }
}
