/*
 * Returns MenuRepository's stream of menu update requests as is, adding no filtering, mapping or
 * threading.
 */
package app.menu.usecase

import menu.ObserveMenuUpdateRequestUseCase
import repository.MenuRepository

class ObserveMenuUpdatesUseCaseImpl(
    private val menuRepository: MenuRepository
) : ObserveMenuUpdateRequestUseCase {

    override operator fun invoke() =
        menuRepository.observeMenuUpdateRequest()
}
