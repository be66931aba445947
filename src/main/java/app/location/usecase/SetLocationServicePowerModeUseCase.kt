package app.location.usecase

import io.reactivex.Completable

/**
 * Turns location tracking on or off, e.g. while the app is in the foreground.
 */
interface SetLocationServicePowerModeUseCase {
    fun setLocationTracking(enabled: Boolean): Completable
}
