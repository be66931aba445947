// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// A payment to ask the user for, as Google Pay request JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
