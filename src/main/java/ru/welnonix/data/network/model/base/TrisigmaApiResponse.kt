package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName

/**
 * Ответ Trisigma возвращает в поле result любой тип (включая примитивные типы) в зависимости от вызванного метода.
 */
data class TrisigmaApiResponse<R>(
    @SerializedName("result") val result: R
)
