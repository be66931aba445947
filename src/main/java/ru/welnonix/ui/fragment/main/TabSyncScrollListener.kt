/*
 * Keeps a coupon carousel's dots in step with its scroll position on each scroll state change.
 */
package ru.welnonix.ui.fragment.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ru.welnonix.R

internal class TabSyncScrollListener(private val manager: LinearLayoutManager, private val view: View) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        var pos = manager.findFirstVisibleItemPosition()
        // The first visible item's dot is selected unless the last item is fully visible: with 5
        // dots and item 4 fully shown, dot 4 is selected.
        if (manager.findLastCompletelyVisibleItemPosition() == view.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).tabCount - 1) pos = manager.findLastCompletelyVisibleItemPosition()
        view.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).getTabAt(pos)?.select()
    }
}
