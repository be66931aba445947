package menu

import io.reactivex.Completable

/**
 * Marks a menu update as started or finished.
 */
interface SetMenuUpdateInProgressUseCase {
    operator fun invoke(updating: Boolean): Completable
}
