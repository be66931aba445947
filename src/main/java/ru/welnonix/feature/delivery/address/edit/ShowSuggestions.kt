package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.delivery.SuggestionsNotMappedPresentation

/**
 * The suggestions found for the entered query.
 */
data class ShowSuggestions(
    val suggestions: SuggestionsNotMappedPresentation,
) : AddressEditAction()
