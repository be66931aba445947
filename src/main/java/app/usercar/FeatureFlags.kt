package app.usercar

import io.reactivex.Completable

/**
 * Tries to save the car described in an order comment as one of the user's cars. Completes
 * without saving when the comment holds no car or the car is already saved.
 */
interface FeatureFlags {
    operator fun invoke(comment: String?): Completable
}
