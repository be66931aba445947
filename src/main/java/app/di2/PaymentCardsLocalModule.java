package app.di2;

import ru.welnonix.data.room_db.db_access.data_source.PaymentCardsLocalDataSource;
import app.address.PaymentDao;

public abstract class PaymentCardsLocalModule implements u3.b_2 {
    /**
     * The DAO comes from UserDaoModule. PaymentCardRepositoryModule takes the resulting local
     * source.
     */
    public static PaymentCardsLocalDataSource providePaymentCardsLocalDataSource(PaymentFactory paymentFactory, PaymentDao paymentDao) {
        return (PaymentCardsLocalDataSource) u3.e_2.d(paymentFactory.createPaymentCardsLocalDataSource(paymentDao));
    }
}
