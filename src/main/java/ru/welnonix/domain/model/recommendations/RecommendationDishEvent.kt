/*
 * Tracks one recommendation-system request as a mutable event record. The create function stamps
 * the current UTC time and sets the state to REQUEST. The changeState overloads then move the
 * event through later states. Both return the same instance, so calls can be chained.
 */
package ru.welnonix.domain.model.recommendations

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsDishResponse

data class RecommendationDishEvent(
    val uuid: String,
    var createdAt: String,
    val requestUrl: String,
    val requestBody: JsonRecommendationsRequest,
    var responseBody: JsonRecommendsDishResponse?,
    var renderedDishCodes: List<DishRenderCategory>?,
    var state: RecommendationEventState = RecommendationEventState.IDLE
) {

    data class DishRenderCategory(
        val categoryId: Long,
        val categoryName: String,
        val dishCodes: List<Long>
    )

    /**
     * Only swaps the state; unlike the other overload it leaves createdAt, responseBody and
     * renderedDishCodes untouched.
     */
    fun changeState(state: RecommendationEventState): RecommendationDishEvent {
        this.state = state
        return this
    }

    /**
     * The defaults read the current fields, so any argument left out keeps its existing value, and
     * every call restamps createdAt with the present time.
     */
    fun changeState(
        state: RecommendationEventState,
        response: JsonRecommendsDishResponse? = responseBody,
        renderedCodes: List<DishRenderCategory>? = renderedDishCodes
    ): RecommendationDishEvent {
        // 'Z' is a literal here, so the time is printed in UTC to match it.
        createdAt = DateTimeFormat
            .forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .withZoneUTC()
            .print(DateTime.now())
        this.responseBody = response
        this.renderedDishCodes = renderedCodes
        this.state = state
        return this
    }

    companion object {

        fun create(
            request: JsonRecommendationsRequest,
            uuid: String,
            url: String
        ): RecommendationDishEvent {
            val createdAt = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .withZoneUTC()
                .print(DateTime.now())
            // A new event starts in REQUEST with no response or rendered codes yet, rather than
            // the IDLE constructor default.
            val state = RecommendationEventState.REQUEST
            return RecommendationDishEvent(
                uuid, createdAt, url, request, null, null, state)
        }
    }

}
