package ru.welnonix.domain.model.menu.group

import java.io.Serializable
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.refactor.tmp.group.CommodityGroupType

/**
 * A group of commodities in a cart item: the backend group id, the local id of this group's copy
 * inside the item, and the selection limits.
 *
 * Two groups with the same public and local ids are the same group, whatever class holds them.
 */
interface IGroup : Comparable<IGroup>, Serializable {
    val publicId: IPublicId
    val localId: LocalId?
    val name: String?
    val imageUrl: String?
    val minLimit: Int
    val maxLimit: Int
    val type: CommodityGroupType
}
