// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Constants of the wallet API.
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}
