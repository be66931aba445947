package usecase

import io.reactivex.Observable

/**
 * Emits each time the remote configuration has been changed.
 */
interface ConfigurationChangesSource {
    operator fun invoke(): Observable<*>
}
