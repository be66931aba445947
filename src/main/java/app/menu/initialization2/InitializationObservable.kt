/*
 * Exposes the repository's stream of menu and restaurant initialization data as an observable
 * supplier.
 */
package app.menu.initialization2

import data.MenuAndRestaurantsInitializationRepository
import startup.ObservableSupplier

class InitializationObservable(
    private val repository: MenuAndRestaurantsInitializationRepository
) : ObservableSupplier {

    override fun invoke() = repository.observeInitialization()
}
