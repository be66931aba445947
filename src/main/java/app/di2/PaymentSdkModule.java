/*
 * Builds the status observer type returned here from PaymentSettings and the Android Context
 * through PaymentFactory, and rejects a null result with NullPointerException.
 */
package app.di2;

import android.content.Context;

import samsungpay.PaymentSettings;
import app.lifecycle2.SamsungPayStatusObserver;

public abstract class PaymentSdkModule implements dagger.internal.Factory {
    public static SamsungPayStatusObserver providePaymentSdk(PaymentFactory paymentFactory, PaymentSettings paymentSettings, Context context) {
        return (SamsungPayStatusObserver) dagger.internal.Preconditions.checkNotNullFromProvides(paymentFactory.createSamsungPayStatusObserver(paymentSettings, context));
    }
}
