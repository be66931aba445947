/*
 * Gson target for a dish's details: id, name, description, composition and allergens, each null
 * when missing. Allergens can be set only within the class, as Gson does through reflection.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

class JsonDishInfo {

    @SerializedName(value = "id")
    var id: Long? = null

    @SerializedName(value = "name")
    var name: String? = null

    @SerializedName(value = "description")
    var description: String? = null

    @SerializedName(value = "composition")
    var composition: JsonComposition? = null

    @SerializedName(value = "allergens")
    var allergens: List<JsonAllergen>? = null
        private set
}
