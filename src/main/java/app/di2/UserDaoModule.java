package app.di2;

import ru.welnonix.data.room_db.BkUserDatabase;
import app.address.PaymentDao;

public abstract class UserDaoModule implements u3.b_2 {
    /**
     * Taken from the user database. PaymentCardsLocalModule wraps the resulting DAO.
     */
    public static PaymentDao provideUserDao(DatabaseFactory databaseFactory, BkUserDatabase bkUserDatabase) {
        return (PaymentDao) u3.e_2.d(databaseFactory.createPaymentDao(bkUserDatabase));
    }
}
