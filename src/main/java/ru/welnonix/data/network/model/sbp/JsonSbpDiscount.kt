/*
 * Carries the discount amount Gson reads from the sbp_discount key.
 */
package ru.welnonix.data.network.model.sbp

import com.google.gson.annotations.SerializedName

data class JsonSbpDiscount(
    @SerializedName("sbp_discount")
    val sbpDiscount: Long? = 0
)
