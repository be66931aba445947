/*
 * An order's combo item, adding count, group, id and modifiers to JsonComboItem.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish

class JsonMyOrderComboItem : JsonComboItem() {

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("group_id")
    var groupId: Long? = null

    /**
     * Has no SerializedName, so its JSON key comes from Gson's field naming policy.
     */
    var historyPrice: Long = 0

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("modifiers")
    var modifiers: List<JsonModifierDish> = mutableListOf()
}
