package ru.welnonix.refactor.tmp.group

import ru.welnonix.refactor.tmp.commodity.ICommodity

/**
 * A group nested in a commodity (options, combo slots) together with the commodities it offers;
 * the limits and type come from [IGroup].
 */
interface CommodityGroup : IGroup {

    fun getCommodities(): List<ICommodity>
}
