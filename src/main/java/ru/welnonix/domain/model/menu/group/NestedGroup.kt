package ru.welnonix.domain.model.menu.group

import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.CommodityGroupType

/**
 * A group with the commodities chosen in it; equal to any group with the same ids, so it can be
 * looked up by the plain [Group] that a commodity's address holds.
 */
class NestedGroup @JvmOverloads constructor(
    publicId: IPublicId,
    localId: LocalId?,
    name: String? = null,
    imageUrl: String? = null,
    minLimit: Int = 0,
    maxLimit: Int = 0,
    type: CommodityGroupType = CommodityGroupType.UNKNOWN,
) : Group(publicId, localId, name, imageUrl, minLimit, maxLimit, type), INestedGroup {

    constructor(group: IGroup) : this(
        group.publicId,
        group.localId,
        group.name,
        group.imageUrl,
        group.minLimit,
        group.maxLimit,
        group.type,
    )

    private val _commodities: MutableList<ICommodity> = mutableListOf()

    override val commodities: List<ICommodity>
        get() = _commodities

    override fun addCommodity(commodity: ICommodity) {
        _commodities.add(commodity)
    }

    override fun toString(): String = "nested ${super.toString()}, commodities=$_commodities"
}
