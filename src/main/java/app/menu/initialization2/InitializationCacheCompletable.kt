/*
 * Starts caching of the menu and restaurant initialization through the repository, passing on the
 * refresh flag.
 */
package app.menu.initialization2

import data.MenuAndRestaurantsInitializationRepository
import startup.CompletableFactory

class InitializationCacheCompletable(
    private val repository: MenuAndRestaurantsInitializationRepository
) : CompletableFactory {

    override fun invoke(refresh: Boolean) = repository.cacheInitialization(refresh)
}
