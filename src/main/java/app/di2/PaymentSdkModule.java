package app.di2;

import android.content.Context;

import samsungpay.PaymentSettings;
import app.lifecycle2.SamsungPayStatusObserver;

public abstract class PaymentSdkModule implements u3.b_2 {
    /**
     * The PaymentSettings input is produced by PaymentCardSelectModule from the payment
     * repository.
     */
    public static SamsungPayStatusObserver providePaymentSdk(PaymentFactory paymentFactory, PaymentSettings paymentSettings, Context context) {
        return (SamsungPayStatusObserver) u3.e_2.d(paymentFactory.createSamsungPayStatusObserver(paymentSettings, context));
    }
}
