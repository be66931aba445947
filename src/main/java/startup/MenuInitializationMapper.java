package startup;

import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult;

public interface MenuInitializationMapper {
    /**
     * Returns an io.reactivex.Completable built from the menu and restaurants initialization result.
     */
    io.reactivex.Completable mapToInitialization(MenuAndRestaurantsInitializationResult result);
}
