/*
 * Exposes MenuRepository's stream of menu errors unchanged, and its type is whatever the
 * repository returns.
 */
package app.menu.usecase

import menu.ObserveMenuErrorsUseCase
import repository.MenuRepository

class ObserveMenuErrorsUseCaseImpl(
    private val menuRepository: MenuRepository
) : ObserveMenuErrorsUseCase {

    override operator fun invoke() =
        menuRepository.observeMenuErrors()
}
