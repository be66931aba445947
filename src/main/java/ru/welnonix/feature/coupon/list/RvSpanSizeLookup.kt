package ru.welnonix.feature.coupon.list

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the two-column coupon grids: a coupon card takes one column, every other row
 * (headers, messages, buttons, skeletons) the whole width. Reads [items] at lookup time, so the
 * list may be refilled in place.
 */
class RvSpanSizeLookup<T>(
    private val items: List<T>,
    private val spanCount: Int = 2
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        when (items.getOrNull(position)) {
            is CouponListState.CouponItem,
            is CouponListState.ExpiringCouponItem,
            is CouponSearchItemUi.CouponSearchCommonItemUi -> 1
            else -> spanCount
        }
}
