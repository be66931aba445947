package app.di2;

import app.db.menu.DishDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuSearchModule implements u3.b_2 {
    /**
     * Another menu database DAO, alongside the category and relevance ones.
     */
    public static DishDao provideMenuSearch(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (DishDao) u3.e_2.d(databaseFactory.createDishDao(bkMenuDatabase));
    }
}
