// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Hands out the payments client.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    /**
     * Which Google Pay environment the client talks to.
     */
    public static final class WalletOptions {

        private final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {

            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
