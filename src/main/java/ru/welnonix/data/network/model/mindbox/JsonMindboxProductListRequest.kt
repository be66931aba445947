/*
 * Gson request body pairing a customer with their product-list lines; either field may be null.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxProductListRequest(
    @SerializedName("customer")
    val customer: JsonMindboxCustomer?,
    @SerializedName("productList")
    val productList: List<JsonMindboxProductListItem>?
)
