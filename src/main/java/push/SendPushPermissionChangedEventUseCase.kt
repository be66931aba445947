package push

import io.reactivex.Completable

/**
 * Tells the server that the user allowed or denied push notifications, once per change.
 */
interface SendPushPermissionChangedEventUseCase {
    fun updatePushPermission(isEnabled: Boolean): Completable
}
