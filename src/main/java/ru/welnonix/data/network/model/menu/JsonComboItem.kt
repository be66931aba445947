/*
 * Gson model for a combo item with its name, price, description lines and choice groups. The image
 * comes under three keys, image, image_256 and image_512, which map to image, imageMiddle and
 * imageLarge.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

open class JsonComboItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("desc")
    var desc: List<String>? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("groups")
    var groups: List<JsonComboGroup>? = null
}
