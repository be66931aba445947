/*
 * Mutable Gson model of a combo group that holds an id, code, name and offered dishes, plus count,
 * minimum and maximum limits that start at 0 when the JSON leaves them out.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

data class JsonComboGroup(
        @SerializedName("id")
        var id: Long = 0,

        @SerializedName("code")
        var code: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("dishes")
        var dishes: List<JsonDish>? = null,

        @SerializedName("count")
        var count: Int? = 0,

        @SerializedName("max_limit")
        var maxLimit: Int? = 0,

        @SerializedName("min_limit")
        var minLimit: Int? = 0

)
