package app.di2;

import app.address.BannerCounterDao;
import ru.welnonix.data.room_db.BkUserDatabase;

public abstract class UserDatabaseDaoProvider implements u3.b_2 {

    /**
     * Built by provideUserCarDao from the user database and typed BannerCounterDao.
     */
    public static BannerCounterDao provideUserDao(DatabaseModule module, BkUserDatabase p1) {
        return u3.e_2.d(module.provideUserCarDao(p1));
    }
}
