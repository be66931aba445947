/*
 * Holds recommended categories; the list stays null whenever the categories key is absent.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonRecommend {

    @SerializedName("categories")
    var categories: List<JsonCategory>? = null
        /*Maybe null*/
        get
}
