/*
 * Answers whether the order type changed in this session by asking MenuRepository, with no logic
 * of its own.
 */
package app.menu.usecase

import menu.HasOrderTypeChangedInSessionUseCase
import repository.MenuRepository

class IsMenuCachedUseCaseImpl(
    private val menuRepository: MenuRepository
) : HasOrderTypeChangedInSessionUseCase {

    override fun invoke(): Boolean = menuRepository.hasOrderTypeChangedInSession()
}
