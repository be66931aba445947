/*
 * Holds the terms and how-to-play URL strings; each defaults to empty.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonGameLinks {
    @SerializedName("terms_url")
    var termsUrl: String = ""

    @SerializedName("how_to_play_url")
    var howToPlayUrl: String = ""
}
