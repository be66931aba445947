/*
 * Exposes a list of promos together with the version it belongs to.
 */
package ru.welnonix.domain.model.loyalty

import ru.welnonix.domain.model.config.IVersion

interface IPromosCatalog {

    val version: IVersion
    val promos: List<IPromo>
}
