// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// Shared constants: Samsung Pay status values, service types and card brands.
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {

    /** Samsung Pay status: not supported on this device. */
    public static final int SPAY_NOT_SUPPORTED = 0;

    /** Failure code: Samsung Pay cannot be used on this device. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    public enum ServiceType {
        INAPP_PAYMENT
    }

    public enum Brand {
        MASTERCARD,
        VISA,
        UNKNOWN_CARD
    }
}
