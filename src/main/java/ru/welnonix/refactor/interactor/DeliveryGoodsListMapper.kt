/*
 * RxJava mapping step for lists of persistent catalog entities that returns the very list it
 * receives, without changes.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity

internal object DeliveryGoodsListMapper : Function<List<CatalogEntity>, List<CatalogEntity>> {

    @Throws(Exception::class)
    override fun apply(dbDishEntities: List<CatalogEntity>): List<CatalogEntity> {
        return dbDishEntities
    }
}
