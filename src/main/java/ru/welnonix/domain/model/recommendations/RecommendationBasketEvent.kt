/*
 * Tracks one basket recommendation request through its states. create builds the event in REQUEST
 * state with the request, URL and a timestamp. changeState then mutates that same instance in
 * place, refreshing createdAt and storing the response and rendered dish codes. Timestamps are UTC
 * strings with microsecond precision. On API 26 and above they come from Instant. Below API 26,
 * the currentEventTimeInMicros/Nanos pair carries a clock baseline from one call to the next.
 */
package ru.welnonix.domain.model.recommendations

import android.os.Build

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsResponse
import ru.welnonix.util.DateUtil

/**
 * Several constructor properties are var, so changeState alters equals and hashCode. An event
 * stored in a hash-based set or map key can become unfindable after a state change.
 */
data class RecommendationBasketEvent(
    val uuid: String,
    var createdAt: String,
    val requestUrl: String,
    val requestBody: JsonRecommendationsRequest?,
    var responseBody: JsonRecommendsResponse?,
    var renderedDishCodes: List<Long>?,
    var currentEventTimeInMicros: Long?,
    var currentEventTimeInNanos: Long?,
    var state: RecommendationEventState = RecommendationEventState.IDLE,
) {
    /**
     * The defaults reuse the current values, so omitting an argument keeps the stored response or
     * codes. Passing null explicitly clears them.
     */
    fun changeState(
        state: RecommendationEventState,
        response: JsonRecommendsResponse? = this.responseBody,
        renderedCodes: List<Long>? = this.renderedDishCodes,
    ): RecommendationBasketEvent {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Instant.toString prints the fraction in three-digit groups and omits it when zero.
            // Stripping Z leaves a UTC string with no zone marker.
            val now = Instant.now().truncatedTo(ChronoUnit.MICROS)
            this.createdAt = now.toString().replace("Z", "")
        } else {
            // No java.time before API 26: derive the timestamp from the previous event and elapsed nanos
            val nanos = System.nanoTime()
            val microsIncrement =
                DateUtil.calculateMeasuredTimeInMicros(
                    currentEventTimeInMicros,
                    currentEventTimeInNanos,
                    nanos,
                )

            // Saving both the new nanos and the derived micros moves the baseline forward, so the
            // next change measures from this event rather than from creation.
            currentEventTimeInNanos = nanos
            currentEventTimeInMicros = microsIncrement

            this.createdAt = DateUtil.getFormattedUtcDateFromMicros(microsIncrement)
        }

        this.responseBody = response
        this.renderedDishCodes = renderedCodes
        this.state = state

        // Returns the same mutated object, not a copy, so every holder of the reference sees the
        // new state.
        return this
    }

    companion object {
        fun create(
            request: JsonRecommendationsRequest,
            uuid: String,
            url: String,
        ): RecommendationBasketEvent {
            // On this branch the baseline fields stay null, because changeState never reads them
            // on API 26 and above.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val now = Instant.now().truncatedTo(ChronoUnit.MICROS)
                RecommendationBasketEvent(
                    uuid = uuid,
                    createdAt = now.toString().replace("Z", ""),
                    requestUrl = url,
                    requestBody = request,
                    responseBody = null,
                    renderedDishCodes = null,
                    currentEventTimeInMicros = null,
                    currentEventTimeInNanos = null,
                    state = RecommendationEventState.REQUEST
                )
            } else {
                // Wall-clock millis are converted to micros, so the starting value has only
                // millisecond resolution. For example, 1,500 ms becomes 1,500,000 µs. The nanoTime
                // captured next is the matching monotonic baseline.
                val micros =  TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                val nanos = System.nanoTime()
                RecommendationBasketEvent(
                    uuid = uuid,
                    createdAt = DateUtil.getFormattedUtcDateFromMicros(micros),
                    requestUrl = url,
                    requestBody = request,
                    responseBody = null,
                    renderedDishCodes = null,
                    currentEventTimeInMicros = micros,
                    currentEventTimeInNanos = nanos,
                    state = RecommendationEventState.REQUEST
                )
            }
        }
    }
}
