/*
 * Gson shape of an error reply whose error object is a TrisigmaErrorMessage.
 */
package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName

data class TrisigmaApiErrorResponse<R>(
    @SerializedName("error")
    val errorMessage: TrisigmaErrorMessage
)
