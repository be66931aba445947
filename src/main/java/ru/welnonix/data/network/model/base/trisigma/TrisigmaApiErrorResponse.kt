package ru.welnonix.data.network.model.base.trisigma

import com.google.gson.annotations.SerializedName

/**
 * Ответ Trisigma в случае, если запрос был выполнен с ошибкой.
 */
data class TrisigmaApiErrorResponse<R>(
    @SerializedName("error") val errorMessage: TrisigmaErrorMessage
)
