/*
 * Holds one application error for Gson; the @SerializedName keys set the JSON names, so
 * appVersionName is written as "v" and errorDateTime as "datetime".
 */
package ru.welnonix.data.network.model.log

import com.google.gson.annotations.SerializedName

data class ApplicationErrorModel(
    @SerializedName("code") var errorCode: String?,
    @SerializedName("message") var message: String,
    @SerializedName("datetime") var errorDateTime: String,
    @SerializedName("v") var appVersionName: String,
    @SerializedName("url") var url: String?,
    @SerializedName("additionalInfo") var additionalInfo: String?
)
