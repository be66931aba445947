package ru.welnonix.feature.loyalty.spend_crowns

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainScreenBinding2 as FragmentMainLoyaltyDetailedBinding

/**
 * Follows one scroll to a coupon: once the list comes to rest, the app bar is collapsed so the
 * coupon stays in view, and the listener removes itself.
 */
class CouponScrollListener(
    private val binding: FragmentMainLoyaltyDetailedBinding,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.appBar.setExpanded(false, true)
            recyclerView.removeOnScrollListener(this)
        }
    }
}
