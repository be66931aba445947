/*
 * Gson model of an ad; every field stays null when missing, unlike UserAd, whose constructor needs
 * all five as non-null strings.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonUserAd {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("image")
    var image: String? = null

}
