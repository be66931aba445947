/*
 * Gson model for a VTB balance reply; balance is null when absent.
 */
package ru.welnonix.data.network.model.payment.vtb

import com.google.gson.annotations.SerializedName

data class VtbBalanceJson(
    @SerializedName("balance")
    val balance: Long?
)
