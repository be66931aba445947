/*
 * Four kinds of address suggestion, from city down to full address.
 */
package ru.welnonix.presentation.delivery

enum class SuggestionType {
    CITY,
    STREET,
    HOUSE,
    ADDRESS
}
