/*
 * Gson model for a product that holds only its nullable identifier group.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxProduct(

    @SerializedName(value = "ids")
    val ids: JsonMindboxProductIds?
)
