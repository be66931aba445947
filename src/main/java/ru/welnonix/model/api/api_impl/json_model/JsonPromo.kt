/*
 * Maps one promo event from JSON: its action, name, description, a default image plus three sized
 * image URLs, restaurant id lists to include or exclude, and a period string.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.Promo

class JsonPromo {
    @SerializedName("id") var id: Long? = null
    @SerializedName("action") var action: Promo.Action? = null
        /**
         * The action and both id lists have private setters, so only the JSON mapping or this
         * class fills them.
         */
        private set
    @SerializedName("name") var name: String? = null
    @SerializedName("descr") var description: String? = null
    @SerializedName("image") var imageUrl: String? = null
    @SerializedName("image_512") var imageLargeUrl: String? = null
    @SerializedName("image_256") var imageMiddleUrl: String? = null
    @SerializedName("image_128") var imageSmallUrl: String? = null
    @SerializedName("included_ids") var includedRestaurantIds: List<Long>? = null
        private set
    @SerializedName("excluded_ids") var excludedRestaurantIds: List<Long>? = null
        private set
    @SerializedName("period") var period: String? = null
}
