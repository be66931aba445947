/*
 * Holds one optional order type string, read from the JSON key orderType.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxCustomFields(
    @SerializedName("orderType") val orderType: String?
)
