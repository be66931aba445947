/*
 * Gathers the badge widget's integer resource identifiers in three nested classes that cannot be
 * instantiated: attr for attribute ids, id for named identifiers, and styleable for the attribute
 * array and its indices. The styleable array repeats the attr values in the same order, so each
 * index constant picks out the matching attribute.
 */
package com.yandex.pay.widgets.badge;

public final class BadgeResources {

    private BadgeResources() {
        // no-op
    }

    /**
     * The values run consecutively, and the styleable array below lists them in exactly this
     * order.
     */
    public static final class attr {
        private attr() {}

        public static final int ypay_badge_align = 0x7f0406bd;

        public static final int ypay_badge_cashback_color = 0x7f0406be;

        public static final int ypay_badge_cashback_variant = 0x7f0406bf;

        public static final int ypay_badge_split_color = 0x7f0406c0;

        public static final int ypay_badge_split_variant = 0x7f0406c1;

        public static final int ypay_badge_theme = 0x7f0406c2;

        public static final int ypay_badge_type = 0x7f0406c3;
    }

    public static final class id {
        private id() {}

        public static final int cashback = 0x7f0a01fb;

        public static final int center = 0x7f0a01fe;

        public static final int dark = 0x7f0a02fd;

        public static final int detailed = 0x7f0a0353;

        public static final int green = 0x7f0a049f;

        public static final int grey = 0x7f0a04a1;

        public static final int left = 0x7f0a0555;

        public static final int light = 0x7f0a0564;

        public static final int primary = 0x7f0a07a9;

        public static final int right = 0x7f0a0856;

        public static final int simple = 0x7f0a0926;

        public static final int split = 0x7f0a0993;

        public static final int transparent = 0x7f0a0a85;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * The constants below are indexes into this array. For example,
         * YPayBadgeView_ypay_badge_theme is 5, and entry 5 is 0x7f0406c2, the same value as
         * attr.ypay_badge_theme. Reordering the entries without updating those indexes would read
         * the wrong attribute.
         */
        public static final int[] YPayBadgeView = {
            0x7f0406bd, 0x7f0406be, 0x7f0406bf, 0x7f0406c0, 0x7f0406c1, 0x7f0406c2, 0x7f0406c3
        };

        public static final int YPayBadgeView_ypay_badge_align = 0;

        public static final int YPayBadgeView_ypay_badge_cashback_color = 1;

        public static final int YPayBadgeView_ypay_badge_cashback_variant = 2;

        public static final int YPayBadgeView_ypay_badge_split_color = 3;

        public static final int YPayBadgeView_ypay_badge_split_variant = 4;

        public static final int YPayBadgeView_ypay_badge_theme = 5;

        public static final int YPayBadgeView_ypay_badge_type = 6;
    }
}
