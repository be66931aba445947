/*
 * Pairs a list of address suggestions with a flag saying whether they loaded.
 */
package ru.welnonix.domain.model.delivery

import ru.welnonix.domain.model.address.Suggestion

data class SuggestionsNotMappedPresentation(
    val loaded: Boolean,
    val suggestions: List<Suggestion>,
)
