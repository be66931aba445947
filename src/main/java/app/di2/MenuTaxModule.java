/*
 * Gets RestaurantStateDao from BkMenuDatabase through DatabaseFactory. A null result throws
 * NullPointerException rather than reaching callers.
 */
package app.di2;

import app.db.menu.RestaurantStateDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuTaxModule implements dagger.internal.Factory {
    public static RestaurantStateDao provideMenuTax(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (RestaurantStateDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createRestaurantStateDao(bkMenuDatabase));
    }
}
