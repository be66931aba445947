package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity

/**
 * Identity Rx function: it returns the very list it receives, with no copy, filter or reordering.
 */
internal object RecommendEntitiesIdentity : Function<List<CatalogEntity>, List<CatalogEntity>> {
    override fun apply(t: List<CatalogEntity>): List<CatalogEntity> = t

}
