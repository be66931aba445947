/*
 * Gson model pairing a component with its allergens, both defaulting to empty strings.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonAllergen {
    @SerializedName("component")
    val component = ""

    @SerializedName("allergens")
    val allergen = ""
}
