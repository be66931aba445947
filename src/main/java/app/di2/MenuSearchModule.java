/*
 * Gets DishDao from BkMenuDatabase through DatabaseFactory, and throws NullPointerException when
 * the factory returns null.
 */
package app.di2;

import app.db.menu.DishDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuSearchModule implements dagger.internal.Factory {
    public static DishDao provideMenuSearch(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (DishDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createDishDao(bkMenuDatabase));
    }
}
