/*
 * Gson model for product list custom fields with a nullable order type string.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxProductListCustomFields(

    @SerializedName(value = "orderType")
    val orderType: String?
)
