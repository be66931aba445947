/*
 * Gson model for a combo in a price check, holding its id, price, maximum count and the list of
 * child dishes.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

class JsonCheckPricesCombo {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("help_id")
    var helpId: Int? = null
        private set

    @SerializedName("max_count")
    var maxCount: Int

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("dishes")
    var dishes: MutableList<JsonCheckPriceComboChild>? = null

    // Despite its name, this overload stores the help id
    fun setId(mHelpId: Int?) {
        // Code can write helpId only here, because its setter is private; Gson sets the field
        // directly.
        this.helpId = mHelpId
    }

    init {
        // Runs in the no-argument constructor, so maxCount reads 0 when max_count is absent.
        maxCount = 0
    }
}
