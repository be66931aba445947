/*
 * Gson-parsed auth reply holding a hash, a nullable dev-code and the code's source string.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

data class AuthorizationResponseModel (
  @SerializedName("hash")
  val hash: String,
  @SerializedName("dev-code")
  val devCode: String?,
  @SerializedName("src")
  val primaryCodeSource: String
)
