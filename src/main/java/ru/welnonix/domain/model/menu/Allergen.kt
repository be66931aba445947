/*
 * Wraps a network allergen record as the domain IAllergen type.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.data.network.model.menu.JsonAllergen

class Allergen(jsonAllergen: JsonAllergen) : IAllergen {
    override val component: String
    override val allergen: String

    /**
     * Copies both values once, at construction.
     */
    init {
        component = jsonAllergen.component
        allergen = jsonAllergen.allergen
    }
}
