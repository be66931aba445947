/*
 * Records whether the app is now in the background by handing the flag to the session repository's
 * state setter.
 */
package app.data.settings

import background.SetAppInBackgroundNowUseCase
import io.reactivex.Completable
import repository.SessionRepository

class UserSettingsStoreImpl(
    private val repository: SessionRepository
) : SetAppInBackgroundNowUseCase {

    override fun execute(isAppInBackgroundNow: Boolean): Completable =
        repository.setState(isAppInBackgroundNow)
}
