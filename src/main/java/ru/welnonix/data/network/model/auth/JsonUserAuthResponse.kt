/*
 * Holds the auth response: a hash and a code.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

class JsonUserAuthResponse {
    @SerializedName("hash")
    var hash: String? = null

    /**
     * The code is read from either "dev-code" or "code", and Gson writes it back as "dev-code".
     */
    @SerializedName(value = "dev-code", alternate = ["code"])
    var code: String? = null
}
