package ru.welnonix.domain.model.menu.group

import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.refactor.tmp.group.CommodityGroupType

open class Group @JvmOverloads constructor(
    override val publicId: IPublicId,
    override val localId: LocalId?,
    override val name: String? = null,
    override val imageUrl: String? = null,
    override val minLimit: Int = 0,
    override val maxLimit: Int = 0,
    override val type: CommodityGroupType = CommodityGroupType.UNKNOWN,
) : IGroup {

    /**
     * A root group, which has no backend id.
     */
    constructor(localId: LocalId?) : this(PublicId(ROOT_PUBLIC_ID), localId)

    /**
     * Orders by public id, then by local id; a missing local id goes first.
     */
    override fun compareTo(other: IGroup): Int {
        val byPublicId = publicId.compareTo(other.publicId)
        if (byPublicId != 0) return byPublicId
        val ownLocalId = localId
        val otherLocalId = other.localId
        return when {
            ownLocalId == null && otherLocalId == null -> 0
            ownLocalId == null -> -1
            otherLocalId == null -> 1
            else -> ownLocalId.compareTo(otherLocalId)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is IGroup && other.publicId == publicId && other.localId == localId

    override fun hashCode(): Int = publicId.hashCode() * 31 + (localId?.hashCode() ?: 0)

    override fun toString(): String = "group $name, publicId=$publicId, localId=$localId"

    companion object {
        private const val serialVersionUID = 1L

        private const val ROOT_PUBLIC_ID = 0L

        /**
         * The group of a root commodity: no backend id and no local id.
         */
        @JvmStatic
        val DEFAULT: Group = Group(PublicId(ROOT_PUBLIC_ID), null)
    }
}
