/*
 * Gson-mapped partner record: the id defaults to 0, name may be null, and image defaults to an
 * empty string.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName

class JsonGamePartner {
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String = ""
}
