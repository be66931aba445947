package ru.welnonix.domain.use_case.impl

import ru.welnonix.domain.model.recommendations.RecommendationRequest

internal object ToErrorRequestFunction {
    /**
     * Turns a failure, a timeout included, into the Error request state.
     */
    fun toError(it: Throwable): RecommendationRequest = RecommendationRequest.Error(it)
}
