package app.di2;

import android.content.Context;

import app.install.DynamicFeature;
import repository.PaymentRepository;

public abstract class PaymentMethodModule implements u3.b_2 {
    /**
     * PaymentCardSelectModule builds the payment settings from the repository produced here.
     */
    public static PaymentRepository providePaymentMethod(PaymentFactory paymentFactory, Context context, DynamicFeature dynamicFeature) {
        return (PaymentRepository) u3.e_2.d(paymentFactory.createPaymentRepository(context, dynamicFeature));
    }
}
