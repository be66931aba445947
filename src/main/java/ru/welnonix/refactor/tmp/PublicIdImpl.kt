package ru.welnonix.refactor.tmp

import ru.welnonix.domain.model.common.IId

/**
 * Server-side id of a commodity or group, a plain number; the no-argument form stands for an id
 * the server has not given, 0.
 */
class PublicIdImpl @JvmOverloads constructor(private val id: Long = 0L) : IPublicId {

    override fun toLong(): Long = id

    /**
     * An older IId matches when its value is the same number.
     */
    override fun isEqualsToOldIId(iId: IId?): Boolean = (iId?.value as? Number)?.toLong() == id

    /**
     * Null sorts before every id.
     */
    override fun compareTo(other: IPublicId?): Int = if (other == null) 1 else id.compareTo(other.toLong())

    override fun equals(other: Any?): Boolean = other is IPublicId && other.toLong() == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id.toString()
}
