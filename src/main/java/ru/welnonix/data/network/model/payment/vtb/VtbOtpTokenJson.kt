/*
 * Holds the otp_token string from a JSON body; null when absent.
 */
package ru.welnonix.data.network.model.payment.vtb

import com.google.gson.annotations.SerializedName

data class VtbOtpTokenJson(
    @SerializedName("otp_token")
    val otpToken: String?
)
