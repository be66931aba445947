package app.di2;

import app.db.menu.DishAvailabilityDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuDatabaseDaoProvider implements u3.b_2 {

    /**
     * Built by provideMenuCategoryDao from the menu database and typed DishAvailabilityDao.
     */
    public static DishAvailabilityDao provideMenuDao(DatabaseModule module, BkMenuDatabase p1) {
        return u3.e_2.d(module.provideMenuCategoryDao(p1));
    }
}
