/*
 * Sets MenuRepository's menu-update-in-progress flag to updating and returns the repository's
 * Completable unchanged, adding no logic.
 */
package app.menu.usecase

import io.reactivex.Completable
import menu.SetMenuUpdateInProgressUseCase
import repository.MenuRepository

class SyncMenuUseCaseImpl(
    private val menuRepository: MenuRepository,
) : SetMenuUpdateInProgressUseCase {

    override operator fun invoke(updating: Boolean): Completable =
        menuRepository.setMenuUpdateInProgress(updating)
}
