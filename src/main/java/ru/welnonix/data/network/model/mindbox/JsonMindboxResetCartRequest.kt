/*
 * Gson request body holding only the customer, which may be null.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxResetCartRequest(
    @SerializedName("customer")
    val customer: JsonMindboxCustomer?
)
