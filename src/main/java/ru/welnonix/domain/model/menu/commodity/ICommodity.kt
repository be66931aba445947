package ru.welnonix.domain.model.menu.commodity

import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.refactor.tmp.group.CommodityGroupType

/**
 * A dish or modifier placed in a cart item: where it sits (its group and the path of groups above
 * it) and the nested groups chosen inside it.
 */
interface ICommodity : Comparable<ICommodity> {
    val parentGroup: IGroup?
    val publicId: IPublicId
    val price: IPrice?
    val name: String
    val imageName: String?
    val maxCount: Int
    val comboId: Long?
    val couponCode: String?
    val dishCode: String?
    val nestedGroups: List<INestedGroup>

    /**
     * Pairs of (group, public id) from the root commodity down to this one.
     */
    val path: List<Pair<IGroup, IPublicId>>
    val address: IAddress
    val type: CommodityGroupType

    fun addNestedGroup(nestedGroup: INestedGroup?)

    fun replaceNestedGroups(nestedGroups: List<INestedGroup>?)
}
