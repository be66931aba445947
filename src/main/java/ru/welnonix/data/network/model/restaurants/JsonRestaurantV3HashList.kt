/*
 * Holds a Gson-parsed list of restaurant id and hash pairs, whose initializers give non-null
 * defaults when keys are absent.
 */
package ru.welnonix.data.network.model.restaurants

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
