/*
 * Mutable holder that Gson fills for one dish of the v3 dishes list. Fields whose key is absent
 * from the JSON keep their initial values, so max_count stays 100, options 0 and is_recommendation
 * false. The nested combo object maps to JsonComboInDishV1.
 */
package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage

class JsonDishV3 {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("size_name")
    var sizeName: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: JsonImage? = null

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("unit_value")
    var unitValue: String? = null

    @SerializedName("is_recommendation")
    var isRecommendation = false

    @SerializedName("options")
    var options = 0

    @SerializedName("taste_count")
    var tasteCount: Int? = null

    @SerializedName("max_count")
    var maxCount = 100

    @SerializedName("code")
    var code: Long? = null

    @SerializedName("combo_modi_id")
    var modifierId: Long? = null

    @SerializedName("combo")
    var combo: JsonComboInDishV1? = null
}
