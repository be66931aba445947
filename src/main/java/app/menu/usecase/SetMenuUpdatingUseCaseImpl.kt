/*
 * Writes the menu-prices-up-to-date flag to MenuRepository, and the updating argument becomes that
 * flag's new value.
 */
package app.menu.usecase

import menu.SetMenuPricesUpToDateUseCase
import repository.MenuRepository

class SetMenuUpdatingUseCaseImpl(
    private val menuRepository: MenuRepository
) : SetMenuPricesUpToDateUseCase {

    override fun invoke(updating: Boolean) {
        menuRepository.setMenuPricesUpToDate(updating)
    }
}
