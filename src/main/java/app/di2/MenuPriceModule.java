/*
 * Gets RelevanceDao from BkMenuDatabase through DatabaseFactory. A null DAO throws
 * NullPointerException instead of being returned.
 */
package app.di2;

import app.db.menu.RelevanceDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuPriceModule implements dagger.internal.Factory {
    public static RelevanceDao provideMenuPrice(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (RelevanceDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createRelevanceDao(bkMenuDatabase));
    }
}
