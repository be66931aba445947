package ru.welnonix.data.network.model.base.trisigma

import com.google.gson.annotations.SerializedName

/**
 * Parsed from the error key of TrisigmaApiErrorResponse; kind classifies, message describes.
 */
data class TrisigmaErrorMessage(
    /** Тип ошибки */
    @SerializedName("kind") val kind: String,
    /** Сообщение с описанием ошибки */
    @SerializedName("message") val message: String
)
