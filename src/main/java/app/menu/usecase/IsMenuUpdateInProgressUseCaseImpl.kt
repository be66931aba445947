/*
 * Returns MenuRepository's menu-update-in-progress flag as a Single Boolean, unchanged, so
 * reactive callers can combine it.
 */
package app.menu.usecase

import io.reactivex.Single
import menu.IsMenuUpdateInProgressUseCase
import repository.MenuRepository

class IsMenuUpdateInProgressUseCaseImpl(
    private val menuRepository: MenuRepository
) : IsMenuUpdateInProgressUseCase {

    override operator fun invoke(): Single<Boolean> = menuRepository.isMenuUpdateInProgress()
}
