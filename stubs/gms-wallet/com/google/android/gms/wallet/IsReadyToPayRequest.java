// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// The payment methods to ask readiness for, as Google Pay request JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
