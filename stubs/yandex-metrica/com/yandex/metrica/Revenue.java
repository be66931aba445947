// Stand-in for the old AppMetrica SDK 3.x (com.yandex.metrica): a purchase to report, kept as given.
package com.yandex.metrica;

import java.util.Currency;

public final class Revenue {
    public final double price;
    public final Currency currency;
    public final String payload;

    private Revenue(double price, Currency currency, String payload) {
        this.price = price;
        this.currency = currency;
        this.payload = payload;
    }

    public static Builder newBuilder(double price, Currency currency) {
        return new Builder(price, currency);
    }

    /**
     * Only a payload can be added in this stub; the AppMetrica builder also takes quantity,
     * product ID and receipt.
     */
    public static final class Builder {
        private final double price;
        private final Currency currency;
        private String payload;

        Builder(double price, Currency currency) {
            this.price = price;
            this.currency = currency;
        }

        public Builder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Revenue build() {
            return new Revenue(price, currency, payload);
        }
    }
}
