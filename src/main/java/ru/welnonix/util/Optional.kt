package ru.welnonix.util

/**
 * A value that may be absent, for Rx streams that cannot carry null. Unlike java.util.Optional,
 * [of] accepts null and gives an empty Optional.
 */
class Optional<T> private constructor(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    /**
     * Throws NoSuchElementException when empty; check [isPresent] first.
     */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    override fun equals(other: Any?): Boolean = other is Optional<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = if (value != null) "Optional[$value]" else "Optional.empty"

    companion object {
        private val EMPTY = Optional<Any>(null)

        @JvmStatic
        fun <T> of(value: T?): Optional<T> = Optional(value)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> empty(): Optional<T> = EMPTY as Optional<T>
    }
}
