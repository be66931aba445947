/*
 * Reports whether menu prices are up to date, passing the check straight to MenuRepository.
 */
package app.menu.usecase

import menu.IsMenuPricesUpToDateUseCase
import repository.MenuRepository

class IsMenuStaleUseCaseImpl(
    private val menuRepository: MenuRepository
) : IsMenuPricesUpToDateUseCase {

    override operator fun invoke(): Boolean = menuRepository.isMenuPricesUpToDate()
}
