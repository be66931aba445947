/*
 * Bonus card transaction with a title, an integer amount and a Joda DateTime timestamp, mapped by
 * Gson.
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class JsonBonusCardTransaction(
    @SerializedName("title") val title: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("timestamp") val timestamp: DateTime
)
