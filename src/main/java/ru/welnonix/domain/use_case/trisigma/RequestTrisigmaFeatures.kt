package ru.welnonix.domain.use_case.trisigma

import io.reactivex.Single
import ru.welnonix.domain.model.trisigma.TrisigmaABFeature

/**
 * Requests the Trisigma experiments this user takes part in.
 */
interface RequestTrisigmaFeatures {
    operator fun invoke(): Single<List<TrisigmaABFeature>>
}
