/*
 * Suggestions as plain strings, with a loaded flag.
 */
package ru.welnonix.presentation.delivery

data class SuggestionsPresentation(
    val loaded: Boolean,
    val suggestions: List<String>
) {

    /**
     * True only when loaded with at least one string.
     */
    fun hasSuggestions(): Boolean {
        return loaded && suggestions.isNotEmpty()
    }

}
