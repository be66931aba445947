/*
 * Gets PaymentDao from BkUserDatabase through DatabaseFactory. PaymentCardsLocalModule consumes
 * it, and a null result throws NullPointerException.
 */
package app.di2;

import ru.welnonix.data.room_db.BkUserDatabase;
import app.address.PaymentDao;

public abstract class UserDaoModule implements dagger.internal.Factory {
    public static PaymentDao provideUserDao(DatabaseFactory databaseFactory, BkUserDatabase bkUserDatabase) {
        return (PaymentDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createPaymentDao(bkUserDatabase));
    }
}
