/*
 * Represents a search suggestion title with a default flag. Equality and hashing use both fields,
 * so the same title with different flags counts as two distinct suggestions.
 */
package ru.welnonix.database.feature.search.entity

class SuggestionEntity(
    val title: String,
    val isDefault: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionEntity) return false

        if (title != other.title) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + isDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuggestionEntity(title=$title, isDefault=$isDefault)"
    }
}
