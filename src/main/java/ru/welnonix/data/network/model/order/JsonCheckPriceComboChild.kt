/*
 * Gson model for one dish inside a combo price check, with its id, count, price and an optional
 * modifier. Each field is null when its JSON key is missing.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierItem

class JsonCheckPriceComboChild {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("count")
    var count: Int? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("modifier")
    var modifierItem: JsonModifierItem? = null
}
