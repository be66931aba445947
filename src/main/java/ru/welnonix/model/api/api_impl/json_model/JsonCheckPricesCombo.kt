/*
 * Combo entry of a price check, holding its dishes, id, price, max count and help_id, with max
 * count defaulting to zero.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonCheckPricesCombo {
    @SerializedName("dishes")
    var dishes: List<JsonCheckPriceComboChild>? = null
    @SerializedName("help_id")
    var helpId: Int? = null
        private set
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("max_count")
    var maxCount: Int = 0
    @SerializedName("price")
    var price: Long? = null

    /**
     * Writes helpId, whose own setter is private, and leaves id unchanged.
     */
    fun setId(mHelpId: Int?) {
        this.helpId = mHelpId
    }
}
