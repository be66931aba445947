/*
 * Stores the order-type-changed-in-session flag in MenuRepository, using the cached argument as
 * that flag's new value.
 */
package app.menu.usecase

import menu.SetOrderTypeChangedInSessionUseCase
import repository.MenuRepository

class SetMenuCachedUseCaseImpl(
    private val menuRepository: MenuRepository
) : SetOrderTypeChangedInSessionUseCase {

    override fun invoke(cached: Boolean) {
        menuRepository.setOrderTypeChangedInSession(cached)
    }
}
