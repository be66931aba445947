/*
 * Request body that sends the OTP code under the JSON key code.
 */
package ru.welnonix.data.network.model.payment.vtb

import com.google.gson.annotations.SerializedName

data class VtbConfirmOtpRequestJson(
    @SerializedName("code")
    val code: String?
)
