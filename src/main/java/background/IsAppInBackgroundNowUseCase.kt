package background

import io.reactivex.Observable

/**
 * Emits whether the app is in the background now, starting with the current answer.
 */
interface IsAppInBackgroundNowUseCase {
    operator fun invoke(): Observable<Boolean>
}
