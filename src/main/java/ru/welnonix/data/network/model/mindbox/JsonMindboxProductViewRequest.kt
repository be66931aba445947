/*
 * Gson request body reporting one product view for a customer; either field may be null.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxProductViewRequest(
    @SerializedName("customer")
    val customer: JsonMindboxCustomer?,
    @SerializedName("viewProduct")
    val viewProduct: JsonMindboxViewProduct?,
)
