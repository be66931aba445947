package ru.welnonix.domain.model.common

import java.util.UUID

/**
 * Identifier made on the app's side, for items the backend has not numbered; a new instance holds
 * a random UUID.
 */
class UUIDId(private val id: UUID = UUID.randomUUID()) : IId {

    override val value: Any
        get() = id

    override val weight: Int
        get() = COMPARE_WEIGHT

    /**
     * Ids of another IId type are ordered by weight alone.
     */
    override fun compareTo(other: IId): Int =
        if (other is UUIDId) id.compareTo(other.id) else weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean = other is UUIDId && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id.toString()

    companion object {
        private const val COMPARE_WEIGHT = 2
        private const val serialVersionUID = 1L
    }
}
