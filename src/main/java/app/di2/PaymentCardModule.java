package app.di2;

import android.content.Context;

import samsungpay.SamsungPayManager;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;

public abstract class PaymentCardModule implements u3.b_2 {
    /**
     * Built from the payment card interactor and Context, with the interactor passed first.
     */
    public static SamsungPayManager providePaymentCard(PaymentFactory paymentFactory, PaymentCardInteractor paymentCardInteractor, Context context) {
        return (SamsungPayManager) u3.e_2.d(paymentFactory.createSamsungPayManager(paymentCardInteractor, context));
    }
}
