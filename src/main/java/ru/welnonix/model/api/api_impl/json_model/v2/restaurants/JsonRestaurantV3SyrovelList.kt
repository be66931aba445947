package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.annotations.SerializedName

class JsonRestaurantV3SyrovelList {
    @SerializedName("list")
    var list: List<JsonRestaurantV3Syrovel> = emptyList()

    /**
     * Reduced record with only the id and the sb_syrovel flag; both keep their defaults when the
     * keys are missing.
     */
    class JsonRestaurantV3Syrovel {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("sb_syrovel")
        var sberbankSyrovel: Boolean = false
    }
}
