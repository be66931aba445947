/*
 * Gets CategoryDao from BkMenuDatabase through DatabaseFactory. A null result throws
 * NullPointerException rather than reaching callers.
 */
package app.di2;

import app.db.menu.CategoryDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuStorageModule implements dagger.internal.Factory {
    public static CategoryDao provideMenuStorage(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (CategoryDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createCategoryDao(bkMenuDatabase));
    }
}
