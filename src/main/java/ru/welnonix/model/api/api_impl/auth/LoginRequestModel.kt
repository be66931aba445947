/*
 * @SerializedName sends tryCounter under the JSON key try, overriding any naming policy.
 */
package ru.welnonix.model.api.api_impl.auth

import com.google.gson.annotations.SerializedName

data class LoginRequestModel (
    val phone: String,
    val firebase_token: String,
    @SerializedName("try")
    val tryCounter: Int
)
