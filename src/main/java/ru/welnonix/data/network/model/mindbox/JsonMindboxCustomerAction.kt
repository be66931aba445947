/*
 * Gson model that wraps the custom fields sent with a customer action.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxCustomerAction(

    @SerializedName(value = "customFields")
    val customFields: JsonMindboxViewProductCustomFields?
)
