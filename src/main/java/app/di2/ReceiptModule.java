package app.di2;

import repository.ReceiptRequest;
import ru.welnonix.data.network.source.UserCarsSource;

public abstract class ReceiptModule implements u3.b_2 {
    /**
     * Takes the user cars source as its only input besides the factory.
     */
    public static ReceiptRequest provideReceipt(ReceiptFactory receiptFactory, UserCarsSource userCarsSource) {
        return (ReceiptRequest) u3.e_2.d(receiptFactory.createReceiptRequest(userCarsSource));
    }
}
