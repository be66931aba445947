/*
 * Maps one allergen entry from JSON: a component and its allergens text.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

class JsonAllergen {

    @SerializedName("component")
    val component: String = ""

    @SerializedName("allergens")
    val allergen: String = ""

}
