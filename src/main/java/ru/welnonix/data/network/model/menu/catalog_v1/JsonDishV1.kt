/*
 * Holds one dish read by Gson from a catalog JSON object, with each property bound to its key and
 * the nested image and combo objects typed separately.
 */
package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.common.JsonImage

class JsonDishV1 {
    @SerializedName("code")
    var code: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("size_name")
    var sizeName: String? = null

    @SerializedName("id")
    var id: Long? = null

    /**
     * Reads the key combo_modi_id under this different name.
     */
    @SerializedName("combo_modi_id")
    var modifierId: Long? = null

    @SerializedName("options")
    var options: Int = 0

    @SerializedName("is_recommendation")
    var isRecommendation: Boolean = false

    /**
     * Stays 100 when the key is absent, because the no-argument constructor runs every
     * initializer.
     */
    @SerializedName("max_count")
    var maxCount: Int = 100

    @SerializedName("image")
    var image: JsonImage? = null

    @SerializedName("unit_value")
    var unitValue: String? = null

    @SerializedName("combo")
    var combo: JsonComboInDishV1? = null
}
