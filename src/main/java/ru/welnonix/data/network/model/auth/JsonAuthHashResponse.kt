/*
 * Gson-parsed reply that carries only a hash string.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

data class JsonAuthHashResponse(
    @SerializedName("hash")
    val hash: String
)
