package courier

import io.reactivex.Single

/**
 * Seconds between two courier location requests.
 */
interface GetRequestIntervalCourierUseCase {
    operator fun invoke(): Single<Int>
}
