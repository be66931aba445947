/*
 * Identifies an object on the application side by a UUID plus an optional, mutable chain of nested
 * LocalIds, written as colon-joined UUIDs that the string constructor parses back. Equality and
 * ordering compare the root UUID and then the nested chain, while hashing uses the root alone.
 */
package ru.welnonix.domain.model.common

import java.io.Serializable
import java.util.UUID

/**
 * Локальный идентификатор на стороне приложения.
 */
class LocalId : Serializable, Comparable<LocalId> {

    private val id: UUID
    private var nestedId: LocalId? = null

    constructor() {
        id = UUID.randomUUID()
    }

    constructor(id: UUID?) {
        this.id = id ?: UUID.randomUUID()
    }

    /**
     * For "a:b:c" the root is a, and the rest "b:c" is parsed recursively as the nested id; null
     * or empty gives a random UUID, and a malformed part throws.
     */
    constructor(stringId: String?) {
        if (stringId.isNullOrEmpty()) {
            id = UUID.randomUUID()
        } else {
            id = UUID.fromString(stringId.substringBefore(":"))
            if (stringId.contains(":")) {
                nestedId = LocalId(stringId.substringAfter(":"))
            }
        }
    }

    /**
     * Copies each nested level recursively, so the copy shares no mutable LocalId with this one.
     */
    fun deepCopy(): LocalId {
        return LocalId(id).apply {
            this@LocalId.nestedId?.also {
                setNestedLocalId(it.deepCopy())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other?.javaClass == LocalId::class.java &&
                id == (other as LocalId).id &&
                nestedId == other.nestedId
    }

    fun getNestedLocalId() = nestedId

    fun getRootCopyId() = LocalId(id)

    /**
     * Uses the root UUID only; equal ids always share a root, so this agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun setNestedLocalId(id: LocalId?) {
        nestedId = id
    }

    /**
     * A deep copy: setting a nested id on the clone leaves this id as it was.
     */
    fun clone(): LocalId = deepCopy()

    override fun toString(): String {
        return id.toString() + (nestedId?.let { ":$it" } ?: "")
    }

    /**
     * With equal roots, an id without nesting sorts first, and two nested ids compare recursively.
     */
    override fun compareTo(other: LocalId): Int {
        val nestedLocalId = nestedId
        val anotherLocalId = other.nestedId
        return when {
            id.compareTo(other.id) != 0 -> id.compareTo(other.id)
            nestedLocalId != null && anotherLocalId != null -> nestedLocalId.compareTo(anotherLocalId)
            nestedLocalId == null && anotherLocalId == null -> 0
            nestedLocalId == null -> -1
            else -> 1
        }
    }

    class SequentialIdGenerator {
        private var count = 0
        /**
         * Name-based UUIDs come from "0", "1", and so on, so each new generator repeats the same
         * sequence.
         */
        fun next() = LocalId(UUID.nameUUIDFromBytes((count++).toString().toByteArray()))
    }
}
