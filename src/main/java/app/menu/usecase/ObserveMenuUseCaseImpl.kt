/*
 * Delegates to MenuRepository.listenMenuUpdateRequests and returns its result unchanged, with no
 * logic of its own.
 */
package app.menu.usecase

import menu.MenuUpdateRequestListenerUseCase
import repository.MenuRepository

class ObserveMenuUseCaseImpl(
    private val menuRepository: MenuRepository
) : MenuUpdateRequestListenerUseCase {

    override operator fun invoke() =
        menuRepository.listenMenuUpdateRequests()
}
