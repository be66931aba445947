package app.di2;

import ru.welnonix.data.room_db.BkMenuDatabase;
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao;

public abstract class RestaurantsDaoProvider implements u3.b_2 {

    /**
     * Built by provideRestaurantsDao from the menu database.
     */
    public static RestaurantsDao provideRestaurantsDao(DatabaseModule module, BkMenuDatabase p1) {
        return u3.e_2.d(module.provideRestaurantsDao(p1));
    }
}
