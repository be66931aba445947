/*
 * Copies the component and allergen strings from a JsonAllergen once, at construction, into
 * read-only IAllergen fields.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonAllergen
import ru.welnonix.model.api.api_interface.IAllergen

class Allergen(jsonAllergen: JsonAllergen) : IAllergen {
    override val component: String
    override val allergen: String

    init {
        this.component = jsonAllergen.component
        this.allergen = jsonAllergen.allergen
    }
}
