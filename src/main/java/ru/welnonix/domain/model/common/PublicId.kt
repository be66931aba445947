package ru.welnonix.domain.model.common

import java.util.concurrent.atomic.AtomicLong
import ru.welnonix.model.api.api_impl.LongId

/**
 * Public (backend) identifier of a dish, modifier or group.
 *
 * Created without a value, it gets a fresh negative id of its own, which never matches a backend
 * id and never equals another fresh id.
 */
class PublicId(val id: Long) : IPublicId {

    constructor() : this(nextLocalValue.decrementAndGet())

    /**
     * Equal to an old [LongId] that holds the same value; any other id type never matches.
     */
    override fun isEqualsToOldIId(id: IId?): Boolean =
        id is LongId && id.id == this.id

    override fun toLong(): Long = id

    override fun compareTo(other: IPublicId): Int = id.compareTo(other.toLong())

    override fun equals(other: Any?): Boolean = other is PublicId && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id.toString()

    companion object {
        private const val serialVersionUID = 1L

        private val nextLocalValue = AtomicLong(0L)
    }
}
