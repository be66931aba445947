/*
 * Holds an optional group and an optional public id as an address value. Equality and hashing both
 * use the two fields, so equal pairs act as one key in hash-based collections.
 */
package ru.welnonix.domain.model.address

import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.group.IGroup
class Address(override val group: IGroup?, override val publicId: IPublicId?) : IAddress {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (!Address::class.java.isAssignableFrom(other.javaClass)) {
            return false
        }

        other as Address

        // Two nulls in the same field count as a match, but a null against a non-null does not.
        return (if (group == null) {
            other.group == null
        } else group == other.group) && (if (publicId == null) {
            other.publicId == null
        } else publicId == other.publicId)
    }

    override fun hashCode(): Int {
        var result = 0
        result += group?.hashCode() ?: 0
        // Example: a group hash of 5 and a publicId hash of 2 give 5 + 2 * 31 = 67. A null field
        // adds 0.
        result += (publicId?.hashCode() ?: 0) * 31

        return result
    }

    override fun toString(): String {
        return "group: ${group?.toString() ?: "null"} publicId: ${publicId?.toString() ?: "null"}"
    }
}
