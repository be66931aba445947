package profileusecases

import io.reactivex.Completable

/**
 * Turns the user's subscription to push notifications on or off on the server.
 */
interface UpdateMobilePushSubscriptionUseCase {
    fun updateMobilePushSubscription(value: Boolean): Completable
}
