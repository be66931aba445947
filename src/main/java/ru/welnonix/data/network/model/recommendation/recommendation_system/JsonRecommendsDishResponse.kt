/*
 * Holds the recommendation system's reply and turns its recommendations into domain items; the
 * user, host, session and window fields play no part in that.
 */
package ru.welnonix.data.network.model.recommendation.recommendation_system

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.recommendations.RecommendationItem

/**
 * Параметры ответа от рекомендательной системы.
 * */
data class JsonRecommendsDishResponse(

    /** Идентификатор пользователя. */
    @SerializedName(value = "user_id")
    val userId: Int?,

    /** Имя хоста. */
    @SerializedName(value = "host_name")
    val hostName: String?,

    /** Идентификатор сессии. */
    @SerializedName(value = "session_id")
    val sessionId: String?,

    /** Тип окна. */
    @SerializedName(value = "window_type")
    val windowType: String?,

    /** Список рекомендаций. */
    @SerializedName(value = "recommendations")
    val recommendations: List<JsonRecommendationItem>?

) : DomainConvertible {
    /**
     * Returns one domain item per JSON item, in the same order.
     */
    override fun transform(): List<RecommendationItem> {
        // A null list gives an empty result, not null.
        return recommendations?.run {
            // A missing id becomes 0 and missing names or codes become empty; required is true
            // only for exactly 1, so 0, 2 or null give false; dishIds is always empty.
            map { RecommendationItem(
                categoryId = it.id ?: 0L,
                name = it.name ?: "",
                required = it.required == 1,
                dishIds = emptyList(),
                dishCodes = it.dishCodes ?: emptyList()
            ) }
        } ?: emptyList()
    }
}
