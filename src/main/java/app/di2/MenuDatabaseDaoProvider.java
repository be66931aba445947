/*
 * Gets DishAvailabilityDao from BkMenuDatabase through provideMenuCategoryDao.
 */
package app.di2;

import app.db.menu.DishAvailabilityDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuDatabaseDaoProvider implements dagger.internal.Factory {

    public static DishAvailabilityDao provideMenuDao(DatabaseModule module, BkMenuDatabase p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMenuCategoryDao(p1));
    }
}
