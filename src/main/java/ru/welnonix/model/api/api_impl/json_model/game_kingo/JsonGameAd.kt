/*
 * Holds the "image" and "url" values read by Gson; private setters leave other code read-only
 * access.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName

class JsonGameAd {
    @SerializedName("image")
    var imageUrl: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
