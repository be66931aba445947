/*
 * Holds a combo as it is attached to a dish; its medium image falls back to the plain image.
 */
package ru.welnonix.model.api.api_impl.json_model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class JsonComboInDish {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("type")
    var type: Long? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    private var mImageMiddle: String? = null

    /**
     * Returns the image_256 value, or image when that value is null or empty, so callers get the
     * plain image instead of nothing.
     */
    var imageMiddle: String?
        get() = if (TextUtils.isEmpty(mImageMiddle)) image else mImageMiddle
        set(imageMiddle) {
            mImageMiddle = imageMiddle
        }

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * Prints only id and name.
     */
    override fun toString(): String {
        return "JsonComboInGood{" +
                "mId=" + id +
                ", mName='" + name + "'}"
    }

}
