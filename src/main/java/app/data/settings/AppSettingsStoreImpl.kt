/*
 * Reports whether the app is in the background now by passing on the session repository's state
 * stream.
 */
package app.data.settings

import background.IsAppInBackgroundNowUseCase
import io.reactivex.Observable
import repository.SessionRepository

class AppSettingsStoreImpl(
    private val repository: SessionRepository
) : IsAppInBackgroundNowUseCase {

    override fun invoke(): Observable<Boolean> = repository.observeState()
}
