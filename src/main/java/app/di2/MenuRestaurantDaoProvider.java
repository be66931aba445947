package app.di2;

import app.db.menu.PromoDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuRestaurantDaoProvider implements u3.b_2 {

    /**
     * Built by provideMenuDishDao from the menu database and typed PromoDao.
     */
    public static PromoDao provideRestaurantDao(DatabaseModule module, BkMenuDatabase p1) {
        return u3.e_2.d(module.provideMenuDishDao(p1));
    }
}
