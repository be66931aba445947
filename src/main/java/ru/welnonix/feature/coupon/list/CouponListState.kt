/*
 * Defines the row kinds the coupon list can show: headers, an error with a button action, an
 * action item, loading and empty markers, and coupon rows. Being sealed, a `when` over a row can
 * cover every kind without an else branch.
 */
package ru.welnonix.feature.coupon.list

import org.joda.time.DateTime
import ru.welnonix.model.api.api_interface.IPrice

internal sealed class CouponListState {
    class Header2(
        val title: String,
        val caption: String = ""
    ) : CouponListState()

    class ErrorMessage2(
        val text: String,
        val btnText: String,
        val action: () -> Unit
    ) : CouponListState()

    class ActionItem(
        val highlighted: Boolean = false,
        val action: () -> Unit
    ) : CouponListState()

    object Loading : CouponListState()
    object Empty2 : CouponListState()

    class CouponItem(
        val id: Long,
        val title: String,
        val price: IPrice?,
        val imgUrl: String?
    ) : CouponListState()

    /**
     * Same fields as CouponItem plus an expiry time, which may be null.
     */
    class ExpiringCouponItem(
        val id: Long,
        val title: String,
        val price: IPrice?,
        val imgUrl: String?,
        val expireAt: DateTime?
    ) : CouponListState()
}
