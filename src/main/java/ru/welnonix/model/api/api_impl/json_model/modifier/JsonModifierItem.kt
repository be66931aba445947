package ru.welnonix.model.api.api_impl.json_model.modifier

import com.google.gson.annotations.SerializedName

// Первый вложенный клень для JsonModifier
class JsonModifierItem {
    /**
     * Null, not empty, when the response has no groups key; check before iterating.
     */
    @SerializedName("groups")
    var groups: List<JsonModifierGroup>? = null
}
