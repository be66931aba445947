/*
 * Carries suggestion strings together with a loaded flag.
 */
package ru.welnonix.domain.model.delivery

data class SuggestionsPresentation(
        val loaded: Boolean,
        val suggestions: List<String>) {

    /**
     * False whenever loaded is false, even if the list holds items.
     */
    fun hasSuggestions(): Boolean {
        return loaded && suggestions.isNotEmpty()
    }
}
