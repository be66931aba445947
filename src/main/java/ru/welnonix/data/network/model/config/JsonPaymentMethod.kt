package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Payment methods the server allows, by their server names. A missing key leaves the list null.
 */
class JsonPaymentMethod {

    @SerializedName("list")
    var list: List<String>? = null
}
