/*
 * Calls MenuRepository.observeMenuPrices with the updating flag and returns its Completable as is,
 * without further handling.
 */
package app.menu.usecase

import io.reactivex.Completable
import menu.ObserveMenuPricesUseCase
import repository.MenuRepository

class ToggleMenuCacheUseCaseImpl(
    private val menuRepository: MenuRepository
) : ObserveMenuPricesUseCase {

    override fun invoke(updating: Boolean): Completable = menuRepository.observeMenuPrices(updating)
}
