/*
 * Turns a JsonPromoCatalog into a catalog. Its version wraps the catalog hash, and its promos wrap
 * each JSON promo in a Promo, in the same order.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonPromoCatalog
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.model.api.api_interface.IPromosCatalog
import ru.welnonix.model.api.api_interface.IVersion
import ru.welnonix.util.CollectionUtils

class PromosCatalogImpl(promoCatalog: JsonPromoCatalog) : IPromosCatalog {

    override var promos: MutableList<IPromo> = mutableListOf()
        private set

    /**
     * This initializer runs before the init block, so a null hash throws NullPointerException
     * before any promo is added.
     */
    override var version: IVersion = StringVersion(promoCatalog.hash!!)
        private set

    init {
        if (!CollectionUtils.isEmpty(promoCatalog.promos)) {
            promoCatalog.promos!!.forEach {
                promos.add(Promo(it))
            }
        }
    }
}
