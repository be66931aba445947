package ru.welnonix.refactor.tmp

import java.io.Serializable
import java.util.UUID

/**
 * App-side id of a basket element: a root UUID with an optional chain of nested ids, written as
 * "root:nested:..." by toString and read back by the String constructor.
 */
class DefaultLocalId private constructor(
    private val id: UUID,
    private var nestedId: ILocalId?
) : ILocalId, Serializable {

    constructor() : this(UUID.randomUUID(), null)

    /**
     * Null or empty input gives a new random id; a malformed root throws IllegalArgumentException.
     */
    constructor(stringId: String?) : this(
        if (stringId.isNullOrEmpty()) UUID.randomUUID() else UUID.fromString(stringId.substringBefore(":")),
        if (stringId != null && stringId.contains(":")) DefaultLocalId(stringId.substringAfter(":")) else null
    )

    /**
     * A deep copy: changing the nested id of the copy leaves this id as it was.
     */
    override fun clone(): ILocalId = DefaultLocalId(id, nestedId?.clone())

    override fun getNestedLocalId(): ILocalId? = nestedId

    override fun getRootId(): ILocalId = DefaultLocalId(id, null)

    /**
     * The number of levels in the chain, 1 for an id without nested ids.
     */
    override fun getWeight(): Int = 1 + (nestedId?.weight ?: 0)

    override fun putNestedLocalId(localId: ILocalId?) {
        nestedId = localId
    }

    override fun compareTo(other: ILocalId): Int = toString().compareTo(other.toString())

    override fun equals(other: Any?): Boolean = other is ILocalId && other.toString() == toString()

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id.toString() + (nestedId?.let { ":$it" } ?: "")

    /**
     * Gives the groups of one basket element their ids: name-based UUIDs from 0, 1, 2 and so on,
     * so every new factory repeats the same sequence.
     */
    class BasketGroupFactory {
        private var count = 0

        fun create(): ILocalId = DefaultLocalId(UUID.nameUUIDFromBytes((count++).toString().toByteArray()), null)

        fun createId(): ILocalId = create()
    }
}
