package ru.welnonix.feature.coupon.list;

import M3.a_2;

public abstract class CouponsListInjector {

    /**
     * This writes the field directly, so the field must stay visible within this package.
     */
    public static void injectCouponPresenterProvider(NewCouponsListFragment fragment, a_2 couponPresenterProvider) {
        fragment.couponPresenterProvider = couponPresenterProvider;
    }
}
