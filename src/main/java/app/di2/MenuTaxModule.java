package app.di2;

import app.db.menu.RestaurantStateDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuTaxModule implements u3.b_2 {
    /**
     * Yields the restaurant state DAO, built on the menu database.
     */
    public static RestaurantStateDao provideMenuTax(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (RestaurantStateDao) u3.e_2.d(databaseFactory.createRestaurantStateDao(bkMenuDatabase));
    }
}
