/*
 * Gson-parsed reply carrying the user token and a flag for newly created users.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

data class JsonUserTokenResponse(
    @SerializedName("is_new")
    val isNewUser: Boolean = false,
    @SerializedName("token")
    val token: String
)
