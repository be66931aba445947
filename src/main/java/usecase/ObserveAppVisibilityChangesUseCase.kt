package usecase

import io.reactivex.Observable

/**
 * Emits true when the app comes to the foreground and false when it goes to the background.
 */
interface ObserveAppVisibilityChangesUseCase {
    operator fun invoke(): Observable<Boolean>
}
