/*
 * Request body whose single field is the nullable customer object.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxResetBasketRequest (
    @SerializedName("customer") val customer: JsonMindboxCustomer?
)
