package ru.welnonix.refactor.tmp.group

import ru.welnonix.refactor.tmp.commodity.ICommodity

/**
 * A group nested in a commodity together with the commodities offered in it. A missing group
 * stands as [BasketGroup.DEFAULT].
 */
class NestedGroupImpl(private val group: IGroup?) : CommodityGroup, IGroup by (group ?: BasketGroup.DEFAULT) {

    private val commodities: MutableList<ICommodity> = ArrayList()

    /**
     * Null and commodities that are already there are left out.
     */
    fun addCommodity(commodity: ICommodity?) {
        if (commodity != null && !commodities.contains(commodity)) {
            commodities.add(commodity)
        }
    }

    override fun getCommodities(): List<ICommodity> = commodities

    override fun equals(other: Any?): Boolean =
        other is NestedGroupImpl && group == other.group && commodities == other.commodities

    override fun hashCode(): Int = group?.hashCode() ?: 0
}
