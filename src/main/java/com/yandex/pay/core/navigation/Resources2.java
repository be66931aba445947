/*
 * Re-exports three view ids from this module's R.id through a nested id class, so other code can
 * name them through Resources2.id.
 */
package com.yandex.pay.core.navigation;

public final class Resources2 {
    private Resources2() {
    }

    public static final class id {
        private id() {
        }

        /**
         * Each field is assigned the matching R.id value, so it always equals that id.
         */
        public static final int ypay_bottomsheet_container = R.id.ypay_bottomsheet_container;
        public static final int ypay_bottomsheet_fragment_container = R.id.ypay_bottomsheet_fragment_container;
        public static final int ypay_container = R.id.ypay_container;
    }
}
