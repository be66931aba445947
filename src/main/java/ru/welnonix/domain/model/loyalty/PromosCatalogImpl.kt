/*
 * Builds a catalog of promos from JSON, versioned by the catalog hash.
 */
package ru.welnonix.domain.model.loyalty

import ru.welnonix.data.network.model.loyalty.JsonPromoCatalog
import ru.welnonix.domain.model.config.IVersion
import ru.welnonix.domain.model.config.StringVersion

class PromosCatalogImpl(promoCatalog: JsonPromoCatalog) : IPromosCatalog {

    override val promos: MutableList<IPromo> = mutableListOf()

    /**
     * Construction throws a NullPointerException when the hash is null.
     */
    override val version: IVersion = StringVersion(promoCatalog.hash!!)

    init {
        val promoList = promoCatalog.promos
        // A null or empty promo list leaves the catalog empty.
        if (promoList?.isNotEmpty() == true) {
            promoList.let {
                for (promo in promoList) {
                    promos.add(Promo(promo))
                }
            }
        }
    }
}
