/*
 * Exposes two raw resource ids from this module's R.raw through a nested raw class, so other code
 * can name them through Resources2.raw.
 */
package com.yandex.pay.core.network;

// Special reexport class for raw resources
public final class Resources2 {
    private Resources2() {
    }

    public static final class raw {
        private raw() {
        }

        /**
         * Assigned from R.raw, so the value always matches that raw resource id.
         */
        public static final int telnotia_bindings_key_prod = R.raw.telnotia_bindings_key_prod;
        public static final int telnotia_bindings_key_stage = R.raw.telnotia_bindings_key_stage;
    }
}
