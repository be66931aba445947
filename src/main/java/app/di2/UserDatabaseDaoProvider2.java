/*
 * Pulls UserDeliveryAddressDao out of the user database through DatabaseModule's
 * provideUserAuthDao.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.data.room_db.BkUserDatabase;
import app.address.UserDeliveryAddressDao;

public abstract class UserDatabaseDaoProvider2 implements InstanceProvider {
    public static UserDeliveryAddressDao provide(DatabaseModule module, BkUserDatabase database) {
        // The database is passed as is, and the checked result is cast.
        return (UserDeliveryAddressDao) Preconditions.checkProvidesResult(module.provideUserAuthDao(database));
    }
}
