/*
 * Serialization proxy that keeps only the enum class and rebuilds the entries list from that
 * class's constants when deserialized.
 */
package app.enums

import java.io.Serializable

class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    private val enumClass = entries.javaClass.componentType!! as Class<Enum<*>>

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants!!)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
