package menu

import io.reactivex.Observable

/**
 * Emits whether a menu update is in progress now, and every change of it.
 */
interface MenuUpdateRequestListenerUseCase {
    operator fun invoke(): Observable<Boolean>
}
