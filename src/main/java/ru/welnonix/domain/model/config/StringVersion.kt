package ru.welnonix.domain.model.config

/**
 * Versions are equal only on an exact string match, so "1.0" and "1.0.0" differ.
 */
class StringVersion(private val version: String) : IVersion {

    /**
     * Метод сравнения: версии равны, если совпадают их строковые представления.
     */
    @Suppress("NestedBlockDepth", "ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (other !is StringVersion) {
            return false
        }
        return version == other.version
    }

    override fun hashCode(): Int {
        return version.hashCode()
    }

    /**
     * Метод получения строкового значения версии.
     */
    override fun toString(): String {
        return version
    }
}
