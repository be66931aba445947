/*
 * Returns whether the order type came from the last order or a deeplink, as MenuRepository reports
 * it.
 */
package app.menu.usecase

import menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase
import repository.MenuRepository

class LoadMenuUseCaseImpl(
    private val menuRepository: MenuRepository
) : IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase {

    override operator fun invoke() =
        menuRepository.isOrderTypeFromLastOrderOrDeeplinkSelected()
}
