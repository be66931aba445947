/*
 * Gson model that carries a customer's mobile phone as a nullable number.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName

data class JsonMindboxCustomer(

    @SerializedName(value = "mobilePhone")
    val mobilePhone: Long?
)
