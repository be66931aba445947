/*
 * Turns a recommended dish's CatalogEntity, which may be null, into an ICommodity via
 * CommodityFactory.create, adding no logic of its own.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.menu.dish.entity.CatalogEntity
import ru.welnonix.mapper.order.CommodityFactory
import ru.welnonix.refactor.tmp.commodity.ICommodity

internal object RecommendationEntityToCommodity : Function<CatalogEntity?, ICommodity> {

    @Throws(Exception::class)
    override fun apply(dishEntity: CatalogEntity?): ICommodity {
        return CommodityFactory.create(dishEntity)
    }
}
