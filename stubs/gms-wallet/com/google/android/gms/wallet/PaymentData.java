// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// The payment the user approved, as Google Pay response JSON, carried in a result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /**
     * The payment data in a result intent, or null when the intent holds none.
     */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
