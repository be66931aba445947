/*
 * Ties the banner pager's auto-scroll timer to paging: the timer pauses while the pager is dragged
 * or settling, restarts once idle, and restarts after each selection after reporting the new
 * position.
 */
package ru.welnonix.feature.menu.list.controllers.slider_banners

import androidx.viewpager2.widget.ViewPager2

class AutoScrollPageListener(
    private val timer: SliderTimer,
    private val onBannerSelected: (Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Any non-idle state means the user or an animation is moving pages, so the countdown is
        // cancelled.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            timer.start()
        } else {
            timer.stop()
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        onBannerSelected(position)
        // Restarting here resets the delay, so each page gets a full interval before the next
        // automatic advance.
        timer.start()
    }
}
