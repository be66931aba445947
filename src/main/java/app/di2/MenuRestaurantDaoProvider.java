/*
 * Gets PromoDao from BkMenuDatabase through provideMenuDishDao.
 */
package app.di2;

import app.db.menu.PromoDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuRestaurantDaoProvider implements dagger.internal.Factory {

    public static PromoDao provideRestaurantDao(DatabaseModule module, BkMenuDatabase p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMenuDishDao(p1));
    }
}
