/*
 * Gets UpsaleDao from BkUserDatabase through DatabaseFactory, and throws NullPointerException if
 * the factory returns null.
 */
package app.di2;

import ru.welnonix.data.room_db.BkUserDatabase;
import app.address.UpsaleDao;

public abstract class UserProfileDaoModule implements dagger.internal.Factory {
    public static UpsaleDao provideUserProfileDao(DatabaseFactory databaseFactory, BkUserDatabase bkUserDatabase) {
        return (UpsaleDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createUpsaleDao(bkUserDatabase));
    }
}
