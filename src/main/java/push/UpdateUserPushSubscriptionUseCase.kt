package push

import io.reactivex.Completable

/**
 * Brings the user's push subscription on the server in line with the notifications the device
 * allows; [forceCreateUISubscription] subscribes the user, as after agreeing in the app's dialog.
 */
interface UpdateUserPushSubscriptionUseCase {
    operator fun invoke(forceCreateUISubscription: Boolean = false): Completable
}
