/*
 * Gson model for a list of restaurant id and hash pairs, where missing keys leave an empty list,
 * id 0 and an empty hash.
 */
package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.annotations.SerializedName

class JsonRestaurantV3HashList {
    @SerializedName("list")
    var list: List<JsonRestaurantV3Hash> = emptyList()

    class JsonRestaurantV3Hash {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("hash")
        var hash: String = ""
    }
}
