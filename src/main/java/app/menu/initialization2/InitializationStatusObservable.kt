/*
 * Exposes the repository's stream of initialization status, as distinct from the initialization
 * data itself.
 */
package app.menu.initialization2

import data.MenuAndRestaurantsInitializationRepository
import startup.ObservableProducer

class InitializationStatusObservable(
    private val repository: MenuAndRestaurantsInitializationRepository
) : ObservableProducer {

    override fun invoke() = repository.observeInitializationStatus()
}
