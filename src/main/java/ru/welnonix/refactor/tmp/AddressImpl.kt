/*
 * Holds the group and public id that locate a commodity; it equals any Address with equal parts,
 * and the hash mixes both parts with 31.
 */
package ru.welnonix.refactor.tmp

import ru.welnonix.refactor.tmp.group.IGroup

class AddressImpl(override val group: IGroup?, override val publicId: IPublicId?) : Address {

    override fun equals(other: Any?): Boolean =
        other is Address && group == other.group && publicId == other.publicId

    override fun hashCode(): Int = 31 * (group?.hashCode() ?: 0) + (publicId?.hashCode() ?: 0)

    override fun toString(): String = "group: $group publicId: $publicId"
}
