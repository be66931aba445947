/*
 * Gson model whose one nullable field is read from the JSON key orderTypeProductView.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxViewProductCustomFields(
    @SerializedName("orderTypeProductView")
    val orderType: String?
)
