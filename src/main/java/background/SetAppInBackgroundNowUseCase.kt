package background

import io.reactivex.Completable

/**
 * Stores whether the app went to the background or came back.
 */
interface SetAppInBackgroundNowUseCase {
    fun execute(isAppInBackgroundNow: Boolean): Completable
}
