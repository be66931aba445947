/*
 * Exposes the repository's refresh of menu and restaurant initialization as a completable
 * producer.
 */
package app.menu.initialization2

import data.MenuAndRestaurantsInitializationRepository
import startup.CompletableProducer

class InitializationRefreshCompletable(
    private val repository: MenuAndRestaurantsInitializationRepository
) : CompletableProducer {

    override fun invoke() = repository.refreshInitialization()
}
