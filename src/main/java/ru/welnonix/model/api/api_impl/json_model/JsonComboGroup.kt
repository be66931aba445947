/*
 * Holds one selectable group inside a combo item: the dishes offered, plus the count and limit
 * values as received from JSON.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonComboGroup {

    /**
     * The numeric fields here are non-null and stay 0 when the JSON lacks their key.
     */
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("dishes")
    var dishes: List<JsonDish>? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("min_limit")
    var minLimit: Int = 0

    @SerializedName("max_limit")
    var maxLimit: Int = 0

    @SerializedName("choose_name")
    var chooseName: String? = null

    @SerializedName("image_128")
    var image128Url: String? = null

    @SerializedName("image_256")
    var image256Url: String? = null

}
