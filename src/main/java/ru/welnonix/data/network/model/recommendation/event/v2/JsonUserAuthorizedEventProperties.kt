package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/** Данные пользователя, отправляемые в систему рекомендаций при отправке события авторизации. */
data class JsonUserAuthorizedEventProperties(

    /** Тип авторизации. */
    @SerializedName(value = "type")
    val authType: String,

    /** Метод авторизации. */
    @SerializedName(value = "method")
    val method: String,

    /** Свойства пользователя. */
    @SerializedName(value = "user_properties")
    val userProperties: JsonUserProperties

) : EventProperties
