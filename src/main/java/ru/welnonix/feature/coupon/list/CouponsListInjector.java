/*
 * Static helper that assigns a coupon presenter provider to a NewCouponsListFragment's
 * couponPresenterProvider field, replacing any earlier value.
 */
package ru.welnonix.feature.coupon.list;

import javax.inject.Provider;

public abstract class CouponsListInjector {

    public static void injectCouponPresenterProvider(NewCouponsListFragment fragment, Provider couponPresenterProvider) {
        fragment.couponPresenterProvider = couponPresenterProvider;
    }
}
