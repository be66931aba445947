/*
 * Holds a hash plus the values of the JSON keys dev-code and src; an absent src gives null.
 */
package ru.welnonix.model.api.api_impl.auth

import com.google.gson.annotations.SerializedName

data class AuthorizationResponseModel(

    val hash: String,

    @SerializedName("dev-code")
    val devCode: String,

    @SerializedName("src")
    val primaryCodeSource: String?

)
