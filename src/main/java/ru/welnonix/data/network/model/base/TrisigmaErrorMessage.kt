package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName

/**
 * Error payload with required kind and message strings, both non-null.
 */
data class TrisigmaErrorMessage(
    /** Тип ошибки */
    @SerializedName("kind") val kind: String,
    /** Сообщение с описанием ошибки */
    @SerializedName("message") val message: String
)
