/*
 * Gson model of the viewProduct part of JsonMindboxProductViewRequest: the viewed product plus the
 * customer action.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxViewProduct(
    @SerializedName("product")
    val product: JsonMindboxProduct?,
    @SerializedName("customerAction")
    val customerAction: JsonMindboxCustomerAction?
)
