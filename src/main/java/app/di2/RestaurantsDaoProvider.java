/*
 * Gets RestaurantsDao from BkMenuDatabase through DatabaseModule.
 */
package app.di2;

import ru.welnonix.data.room_db.BkMenuDatabase;
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao;

public abstract class RestaurantsDaoProvider implements dagger.internal.Factory {

    public static RestaurantsDao provideRestaurantsDao(DatabaseModule module, BkMenuDatabase p1) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRestaurantsDao(p1));
    }
}
