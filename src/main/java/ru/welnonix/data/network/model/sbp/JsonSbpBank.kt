/*
 * Holds one bank entry parsed by Gson from JSON; every field is nullable, so absent keys stay
 * null.
 */
package ru.welnonix.data.network.model.sbp

import com.google.gson.annotations.SerializedName

data class JsonSbpBank(
    @SerializedName(value = "id")
    val bankId: Long?,
    @SerializedName(value = "name")
    val bankName: String?,
    @SerializedName(value = "logo_url")
    val bankLogoUrl: String?,
    @SerializedName(value = "schema")
    val schema: String?
)
