/*
 * RxJava mapping step for nullable lists of persistent catalog entities that returns the received
 * list itself, without filtering.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity

internal object DiscountListIdentity : Function<List<CatalogEntity>?, List<CatalogEntity>?> {

    @Throws(Exception::class)
    override fun apply(dishEntities: List<CatalogEntity>): List<CatalogEntity>? {
        return dishEntities
    }
}
