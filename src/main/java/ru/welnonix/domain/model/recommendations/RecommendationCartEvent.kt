/*
 * Tracks one cart recommendation request through its states. create stamps a UTC time, keeps the
 * request and URL, and starts in REQUEST. changeState then restamps the time and writes the
 * response, rendered codes and state onto the same object.
 */
package ru.welnonix.domain.model.recommendations

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsResponse

/**
 * Built directly, the state defaults to IDLE, while create starts at REQUEST.
 */
data class RecommendationCartEvent(
    val uuid: String,
    var createdAt: String,
    val requestUrl: String,
    val requestBody: JsonRecommendationsRequest?,
    var responseBody: JsonRecommendsResponse?,
    var renderedDishCodes: List<Long>?,
    var state: RecommendationEventState = RecommendationEventState.IDLE
){
    companion object {
        fun create(request: JsonRecommendationsRequest, uuid: String, url: String): RecommendationCartEvent{
            // Prints the current UTC instant to whole seconds, with a literal Z suffix.
            val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val createdAt = dateTimeFormatter.print(DateTime.now(DateTimeZone.UTC))
            return RecommendationCartEvent(uuid, createdAt, url, request, null, null, RecommendationEventState.REQUEST)
        }
    }

    /**
     * If response or renderedCodes is omitted, it defaults to the current value and stays
     * unchanged; passing null explicitly clears it.
     */
    fun changeState(
        state: RecommendationEventState,
        response: JsonRecommendsResponse? = responseBody,
        renderedCodes: List<Long>? = renderedDishCodes
    ) : RecommendationCartEvent {
        val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val createdAt = dateTimeFormatter.print(DateTime.now(DateTimeZone.UTC))
        this@RecommendationCartEvent.createdAt = createdAt
        this@RecommendationCartEvent.responseBody = response
        this@RecommendationCartEvent.renderedDishCodes = renderedCodes
        this@RecommendationCartEvent.state = state

        // Returns this instance after changing it in place, not a copy, so every holder of the
        // event sees the new state.
        return this@RecommendationCartEvent
    }
}
