/*
 * Passes MenuRepository's observeMenuUpdates result through unchanged, with no filtering or
 * mapping here.
 */
package app.menu.usecase

import menu.ObserveMenuUpdatesUseCase
import repository.MenuRepository

class ObserveMenuStateUseCaseImpl(
    private val menuRepository: MenuRepository
) : ObserveMenuUpdatesUseCase {

    override operator fun invoke() =
        menuRepository.observeMenuUpdates()
}
