/*
 * Groups clientId, orderNumber, amount and inn, while bindingId and jsonParams default to null
 * when omitted.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.JsonObject

data class JsonSberbankOrderRequest(
    val clientId: Int,
    val orderNumber: String,
    val amount: Long,
    val inn: String?,
    val bindingId: String? = null,
    val jsonParams: JsonObject? = null
)
