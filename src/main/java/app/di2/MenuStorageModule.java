package app.di2;

import app.db.menu.CategoryDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuStorageModule implements u3.b_2 {
    /**
     * Built on the menu database, not the user database.
     */
    public static CategoryDao provideMenuStorage(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (CategoryDao) u3.e_2.d(databaseFactory.createCategoryDao(bkMenuDatabase));
    }
}
