/*
 * Gson model for a modifier: an id and items, each item holding modifier groups.
 */
package ru.welnonix.model.api.api_impl.json_model.modifier

import com.google.gson.annotations.SerializedName

// Json клень для Modifier
class JsonModifier {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("items")
    var items: List<JsonModifierItem>? = null
}
