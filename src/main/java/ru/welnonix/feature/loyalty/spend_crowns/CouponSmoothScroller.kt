package ru.welnonix.feature.loyalty.spend_crowns

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the coupon list so that the target coupon ends up at the top of the list.
 */
class CouponSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
