/*
 * Gson response that carries the list of card balances, which is null when the key is absent.
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse

data class JsonBkCardBalancesResponse(
    @SerializedName("balances") val balances: List<JsonBkCardBalanceResponse>?
)
