/*
 * Resizes the menu's search results list to fit above the on-screen keyboard, once.
 * NewMenuFragment installs it as a global layout listener. It waits for a layout pass in which the
 * keyboard is up and the results container has been laid out, sets the heights, then removes
 * itself.
 */
package ru.welnonix.ui.fragment.main

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.recycler.RecyclerViewEmptySupport

internal class SearchHeightLayoutListener(private val activity: FragmentActivity, private val rootView: View,
                                          private val fragment: NewMenuFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // r will be populated with the visible display frame of the window
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        if (rootView.height > r.bottom) { // keyboard is shown
            val searchContainer = fragment.view?.findViewById<FrameLayout>(R.id.searchResultContainer)
            if (searchContainer != null && searchContainer.height > 0 && searchContainer.top > 0) {
                val keyboardHeight = rootView.height - r.bottom
                val layoutParams = fragment.requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).layoutParams
                // Height = container height − keyboard height + container top − 16dp; e.g. 1500 −
                // 800 + 200 − 40 (16dp at density 2.5) = 860px, which the empty view also gets.
                layoutParams.height = searchContainer.height - keyboardHeight + searchContainer.top - (16 * fragment.getResources().getDisplayMetrics().density).toInt()
                fragment.requireView().findViewById<FrameLayout>(R.id.searchEmptyView).layoutParams.height = fragment.requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).layoutParams.height
                fragment.requireView().findViewById<FrameLayout>(R.id.searchResultContainer).requestLayout()
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
