package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.address.Suggestion

/**
 * Puts the found suggestion into the address field.
 */
data class SetSuggestion(
    val suggestion: Suggestion,
) : AddressEditAction()
