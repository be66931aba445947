/*
 * Shows the ticking hot coupon list by having ListAdapter diff each new list against the one on
 * screen and call HotCouponHolder.bind only for rows whose shown time changed. Taps go from the
 * holder straight to clickListener with the row's coupon.
 */
package ru.welnonix.feature.loyalty.hot_coupon

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.ui.adapter.HotCouponHolder

/**
 * The hot coupons list. A new list arrives every second with fresh remaining times, so the same
 * coupon is only rebound, never re-added.
 */
class HotCouponsAdapter(
    private val clickListener: (HotCoupon) -> Unit
) : ListAdapter<CouponWithRemainingTime, HotCouponHolder>(DIFF_CALLBACK) {

    /**
     * Every row uses the same holder type, and each holder gets the same clickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCouponHolder =
        HotCouponHolder(parent, clickListener)

    override fun onBindViewHolder(holder: HotCouponHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CouponWithRemainingTime>() {
            // A row counts as the same coupon when the HotCoupon objects are equal under
            // HotCoupon's equals, whatever time it shows.
            override fun areItemsTheSame(oldItem: CouponWithRemainingTime, newItem: CouponWithRemainingTime): Boolean =
                oldItem.hotCoupon == newItem.hotCoupon

            // Seconds are left out, so most one-second ticks leave the row alone. For example, 1 h
            // 5 min 30 s becoming 1 h 5 min 29 s compares equal and is not rebound, while 1 h 5
            // min 0 s becoming 1 h 4 min 59 s rebinds the row.
            override fun areContentsTheSame(oldItem: CouponWithRemainingTime, newItem: CouponWithRemainingTime): Boolean =
                oldItem.hotCoupon == newItem.hotCoupon &&
                    oldItem.remainingTime.days == newItem.remainingTime.days &&
                    oldItem.remainingTime.hours == newItem.remainingTime.hours &&
                    oldItem.remainingTime.minutes == newItem.remainingTime.minutes
        }
    }
}
