/*
 * Read-only list over an enum's constants that finds elements by ordinal and serializes through a
 * proxy.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), GradeList<E>, Serializable {

    override val size: Int get() = entries.size

    // Overrides of `AbstractList<E>` implementation.
    override operator fun get(index: Int): E {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * Only the slot at the element's ordinal is checked, so entries must be in ordinal order; an
     * out-of-range ordinal gives null and therefore false.
     */
    override fun contains(element: E): Boolean {
        return entries.getOrNull(element.ordinal) === element // identity check
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Only the ordinal slot is ever checked, so the last index always equals the first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    // Serialized through a proxy that keeps only the enum class.
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

}
