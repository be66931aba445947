/*
 * Defines the body for an auth request: the phone number, the Firebase token and the attempt
 * count.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

class JsonUserAuthRequest(

    @field:SerializedName("phone")
    var phone: String? = null,

    @field:SerializedName("firebase_token")
    var firebaseToken: String? = null,

    @field:SerializedName("try")
    var tryCount: Int = 0
)
