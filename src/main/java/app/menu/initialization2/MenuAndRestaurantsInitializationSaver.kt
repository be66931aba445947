/*
 * Fills the startup mapper role by saving a menu and restaurant initialization result through the
 * repository.
 */
package app.menu.initialization2

import data.MenuAndRestaurantsInitializationRepository
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult
import startup.MenuInitializationMapper

class MenuAndRestaurantsInitializationSaver(
    private val repository: MenuAndRestaurantsInitializationRepository
) : MenuInitializationMapper {

    /**
     * The returned value is whatever saveInitializationResult returns; no mapping happens in this
     * class.
     */
    override fun mapToInitialization(result: MenuAndRestaurantsInitializationResult) =
        repository.saveInitializationResult(result)
}
