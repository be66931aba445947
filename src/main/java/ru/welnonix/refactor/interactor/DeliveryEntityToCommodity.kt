/*
 * RxJava mapping step that turns one menu CatalogEntity into an ICommodity by handing it straight
 * to CommodityFactory.create.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.menu.dish.entity.CatalogEntity
import ru.welnonix.mapper.order.CommodityFactory
import ru.welnonix.refactor.tmp.commodity.ICommodity

internal object DeliveryEntityToCommodity : Function<CatalogEntity, ICommodity> {

    @Throws(Exception::class)
    override fun apply(catalogEntity: CatalogEntity): ICommodity {
        return CommodityFactory.create(catalogEntity)
    }
}
