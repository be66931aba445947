/*
 * Deprecated Gson model of a dish inside a combo, with its id, name, type and image URLs in
 * several sizes; transform merges the id and the 512 image with combo data that the caller
 * supplies to build ImageUrlComboInDishV1.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.v1.ImageUrlComboInDishV1

@Deprecated(message = "Используй JsonDishV3 и JsonComboInDishV1")
class JsonComboInDish(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("image_512")
    val imageLarge: String? = null,

    @SerializedName("type")
    val type: Long? = null,

    @SerializedName("image_256")
    val imageMiddle: String? = null,

    @SerializedName("image_128")
    val imageSmall: String? = null

) {

    /**
     * Prints only id and name, so type and image URLs are left out of the output.
     */
    override fun toString(): String {
        val builder = StringBuilder("JsonComboInDish{")
        builder.append("mId=")
            .append(this.id)
            .append(", mName='")
            .append(this.name)
            .append("'")
            .append("}")
        return builder.toString()
    }

    /**
     * The triple is read in order as dish count, required flag and position, and a null id becomes
     * 0 and a null large image becomes an empty string; for example, a null id with (2, true, "1")
     * yields id 0, count 2, required true and position "1".
     */
    fun transform(
        dependency: Triple<Long, Boolean, String>
    ): ImageUrlComboInDishV1 {
        val id = this.id ?: 0L
        val dishCount = dependency.first
        val required = dependency.second
        val position = dependency.third
        val largeImage = imageLarge ?: ""
        return ImageUrlComboInDishV1(
            id,
            dishCount,
            required,
            position,
            largeImage
        )
    }
}
