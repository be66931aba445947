/*
 * Gson model holding recommended categories; the list is null when the key is absent.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

class JsonRecommend {

    @SerializedName("categories")
    var categories: List<JsonCategory>? = null
}
