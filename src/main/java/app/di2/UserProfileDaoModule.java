package app.di2;

import ru.welnonix.data.room_db.BkUserDatabase;
import app.address.UpsaleDao;

public abstract class UserProfileDaoModule implements u3.b_2 {
    /**
     * The upsale DAO is taken from the user database.
     */
    public static UpsaleDao provideUserProfileDao(DatabaseFactory databaseFactory, BkUserDatabase bkUserDatabase) {
        return (UpsaleDao) u3.e_2.d(databaseFactory.createUpsaleDao(bkUserDatabase));
    }
}
