/*
 * Serves the activity's fixed fragment list by index as pager pages. Each time a different page
 * becomes primary and already has a view, that view is handed to the
 * NonSwipeableWrappingViewPager.
 */
package ru.welnonix.feature.profile.common.popup

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.welnonix.common.ui.view_pager.NonSwipeableWrappingViewPager

class ProfilePopupsPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Starts at -1 so the first primary page always passes the check below. It is updated only
     * once a view exists, so a page without a view is retried on a later call.
     */
    private var currentPosition = -1

    override fun getCount(): Int = fragments.size

    // Lets the wrapping pager size itself to the page that is now current.
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (position != currentPosition) {
            val fragment = obj as Fragment
            // The container must be a NonSwipeableWrappingViewPager, or this cast throws.
            val pager = container as NonSwipeableWrappingViewPager
            if (fragment.view != null) {
                currentPosition = position
                pager.setCurrentView(fragment.requireView())

                // Page 0 is measured again with an exact width and an unspecified height.
                if (position == 0) {
                    pager.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            pager.measuredWidth,
                            View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                }
            }
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]
}
