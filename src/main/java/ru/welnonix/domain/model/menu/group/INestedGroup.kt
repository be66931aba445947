package ru.welnonix.domain.model.menu.group

import ru.welnonix.domain.model.menu.commodity.ICommodity

/**
 * A group together with the commodities chosen in it.
 */
interface INestedGroup : IGroup {
    val commodities: List<ICommodity>

    fun addCommodity(commodity: ICommodity)
}
