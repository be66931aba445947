/*
 * Describes an allergen by name, with an optional component string.
 */
package ru.welnonix.domain.model.menu

interface IAllergen {
    val allergen: String
    val component: String?
}
