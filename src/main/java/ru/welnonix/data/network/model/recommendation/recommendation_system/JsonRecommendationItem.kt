package ru.welnonix.data.network.model.recommendation.recommendation_system

import com.google.gson.annotations.SerializedName

/** Сущность, описывающая данные об одной рекомендации системы рекомендаций. */
data class JsonRecommendationItem(

    /** Идентификатор рекомендации. */
    @SerializedName(value = "id")
    val id: Long?,

    /** Наименование рекомендации. */
    @SerializedName(value = "name")
    val name: String?,

    /** Обязательная рекомендация. */
    @SerializedName(value = "required")
    val required: Int?,

    /** Коды блюд рекомендации. */
    @SerializedName(value = "dish_ids")
    val dishCodes: List<Long>?
)
