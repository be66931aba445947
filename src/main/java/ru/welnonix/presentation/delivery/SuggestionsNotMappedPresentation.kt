/*
 * Raw suggestion results paired with a loaded flag.
 */
package ru.welnonix.presentation.delivery

import ru.welnonix.model.api.api_impl.json_model.dadata.Suggestion

data class SuggestionsNotMappedPresentation(
    val loaded: Boolean,
    val suggestions: List<Suggestion>
) {
    /**
     * Both checks must pass: (false, [a]) and (true, []) each give false.
     */
    fun hasSuggestions(): Boolean {
        return loaded && suggestions.isNotEmpty()
    }
}
