package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.data.room_db.menu.catalog.entity.CatalogEntity
import ru.welnonix.mapping.converters.CommodityFactory
import ru.welnonix.refactor.tmp.commodity.ICommodity

/**
 * Rx function that converts one CatalogEntity into an ICommodity by delegating entirely to
 * CommodityFactory.create.
 */
internal object RecommendEntityToCommodity : Function<CatalogEntity, ICommodity> {
    override fun apply(t: CatalogEntity): ICommodity = CommodityFactory.create(t)

}
