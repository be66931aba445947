/*
 * One dish inside a combo of a price check response: its count, id, price and an optional
 * modifier, each left null when missing from the JSON.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierItem

class JsonCheckPriceComboChild {
    @SerializedName("count")
    var count: Int? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("modifier")
    var modifierItem: JsonModifierItem? = null
    @SerializedName("price")
    var price: Long? = null
}
