package notification

import io.reactivex.Completable

/**
 * Keeps the push token of this device current.
 */
interface PushManager {

    /** Reads the current token from the push service and stores it. */
    fun refreshToken(): Completable

    /** Restarts the service that re-registers the token in the background. */
    fun restartService(): Completable
}
