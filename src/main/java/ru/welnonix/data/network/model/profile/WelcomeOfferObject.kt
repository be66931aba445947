/*
 * Gson model holding a welcome offer's active and is_available flags.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

class WelcomeOfferObject(
    @SerializedName("active")
    val isActive: Boolean,
    @SerializedName("is_available")
    val isAvailable: Boolean
)
