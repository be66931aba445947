/*
 * Exposes a one-shot read of the menu and restaurant initialization from the repository.
 */
package app.menu.initialization2

import data.MenuAndRestaurantsInitializationRepository
import startup.SingleProducer

class InitializationSingle(
    private val repository: MenuAndRestaurantsInitializationRepository
) : SingleProducer {

    override fun invoke() = repository.getInitialization()
}
