/*
 * Holds one combo as Gson reads it from JSON; items leads down through JsonComboItem and
 * JsonComboGroup to the dishes.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

internal class JsonCombo {

    @SerializedName("id")
    var id: Long? = null

    /**
     * Unlike the nullable id and price, a missing key leaves 0 here.
     */
    @SerializedName("max_count")
    var maxCount: Int = 0

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("items")
    var items: List<JsonComboItem>? = null

}
