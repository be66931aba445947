package ru.welnonix.domain.model.loyalty

import ru.welnonix.domain.model.config.IVersion

/**
 * Exposes the promo list together with its IVersion.
 */
interface IPromosCatalog {

    fun getVersion(): IVersion

    fun getPromos(): List<IPromo>

}
