/*
 * Gson data class for a response holding a numeric balance and a loyalty_available flag, exposed
 * as isLoyaltyAvailable.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class JsonKingClubBalancesResponse(
    @SerializedName("balance")
    val balance: Long,

    @SerializedName("loyalty_available")
    val isLoyaltyAvailable: Boolean,
)
