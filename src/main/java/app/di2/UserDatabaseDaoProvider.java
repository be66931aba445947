/*
 * Gets BannerCounterDao from BkUserDatabase through provideUserCarDao.
 */
package app.di2;

import app.address.BannerCounterDao;
import ru.welnonix.data.room_db.BkUserDatabase;

public abstract class UserDatabaseDaoProvider implements dagger.internal.Factory {

    public static BannerCounterDao provideUserDao(DatabaseModule module, BkUserDatabase p1) {
        // Null from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserCarDao(p1));
    }
}
